package com.example.hybridconnect

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: opens the app under Robolectric, its host on these machines, and
 * prints what the first screen shows. The SMS inbox, which is the device's, is SmsInbox with a few
 * messages in it. Not a test (surefire's patterns leave it out); run it with
 * -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // Registered before the activity is built, so the app's first read of the inbox finds
        // these messages.
        SmsInbox.register().apply {
            receive("MPESA", SmsInbox.mpesa("QFT4ABC123", "99.00", "0712345678"), 1_000)
            receive("MPESA", SmsInbox.mpesa("QFT4ABC124", "1,000.00", "254722000111"), 2_000)
            receive("Mum", "Call me when you are free", 3_000)
        }
        val ui = UiDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        ui.waitUntil("first screen", 20_000) { ui.texts().isNotEmpty() }
        // Twenty more 100 ms idles, two seconds in all, let later content settle before the
        // printout.
        repeat(20) { ui.idle(100) }
        println("=== First screen ===")
        ui.texts().forEach { println(it) }
    }
}
