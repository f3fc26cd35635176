package com.example.hybridconnect

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: opens the app under Robolectric, its host on these machines, and
 * prints what the first screen shows. Not a test (surefire's patterns leave it out); run it with
 * -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val ui = UiDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        ui.waitUntil("first screen", 20_000) { ui.texts().isNotEmpty() }
        repeat(20) { ui.idle(100) }
        println("=== First screen ===")
        ui.texts().forEach { println(it) }
    }
}
