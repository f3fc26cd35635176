package com.example.hybridconnect.forwarding

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.hybridconnect.MainActivity
import com.example.hybridconnect.SmsInbox
import com.example.hybridconnect.StandIn
import com.example.hybridconnect.UiDriver
import com.example.hybridconnect.seedSignedInApp
import com.example.hybridconnect.data.di.WorkerEntryPoint
import com.example.hybridconnect.data.local.dao.PrefsDao_Impl
import com.example.hybridconnect.data.local.entity.ConnectedAppEntity
import com.example.hybridconnect.data.local.entity.HybridOfferEntity
import com.example.hybridconnect.data.local.entity.PrefEntity
import com.example.hybridconnect.domain.enums.AppSetting
import com.example.hybridconnect.domain.enums.OfferType
import dagger.hilt.android.EntryPointAccessors
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The Forward Messages screen, from the drawer, with three M-Pesa SMS and one other in the inbox.
 */
@RunWith(RobolectricTestRunner::class)
class ForwardUiTest {
    /**
     * tearDown closes the hub and clears hub_url so that no later test picks up this address.
     */
    private val hub = StandIn("hub.js")

    @After
    fun tearDown() {
        hub.close()
        System.clearProperty("hub_url")
    }

    @Test
    fun forwardsInboxPaymentsToTheAppsWhoseOffersMatch() {
        // Set before the activity and its graph are built, so the socket service they create can
        // use this hub's address.
        System.setProperty("hub_url", hub.url)
        hub.call("PUT", "/apps/APP-1", "{}")
        hub.call("PUT", "/apps/APP-2", "{}")
        val context = ApplicationProvider.getApplicationContext<Context>()
        seedSignedInApp {
            PrefsDao_Impl(this).set(PrefEntity(AppSetting.APP_STATE.name, "STATE_RUNNING"))
            connectedAppDao().insert(ConnectedAppEntity("APP-1", "Shop One", isOnline = true))
            connectedAppDao().insert(ConnectedAppEntity("APP-2", "Shop Two", isOnline = true))
            // Prices pick the target app: 99 goes to APP-1, while 50 and 1000 go to APP-2.
            hybridOfferDao().upsertOffers(
                listOf(
                    HybridOfferEntity(UUID.randomUUID(), "APP-1", "1GB", "*544*BH#", 99, OfferType.DATA),
                    HybridOfferEntity(UUID.randomUUID(), "APP-2", "Talk", "*444*BH#", 50, OfferType.VOICE),
                    HybridOfferEntity(UUID.randomUUID(), "APP-2", "10GB", "*545*BH#", 1000, OfferType.DATA),
                )
            )
        }
        SmsInbox.register().apply {
            receive("MPESA", SmsInbox.mpesa("QFT4ABC001", "99.00", "0712345678"), 1_000)
            receive("Mum", "Call me when you are free", 2_000)
            receive("MPESA", SmsInbox.mpesa("QFT4ABC002", "50.00", "0722000111"), 3_000)
            // "1,000.00" has a thousands separator yet still reaches the 1000 offer on APP-2, as
            // the hub check shows. Rising timestamps fix the inbox order.
            receive("MPESA", SmsInbox.mpesa("QFT4ABC003", "1,000.00", "254733000222"), 4_000)
        }

        val ui = UiDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // "Shop Two" on screen means the seeded apps have loaded.
        ui.waitForText("Shop Two")
        val socket = EntryPointAccessors.fromApplication(context, WorkerEntryPoint::class.java).socketService()
        ui.waitUntil("hub connected") { socket.isConnected().value }
        ui.click("Menu")
        ui.click("Forward Messages")
        // An emptied count forwards nothing.
        ui.type("Number of messages:", "")
        ui.click("Forward")
        // 500 exceeds the inbox, yet only the three M-Pesa messages are listed and the other SMS
        // is left out.
        ui.type("Number of messages:", "500")
        ui.click("Forward")
        ui.waitUntil("three listed") { ui.texts().count { "Confirmed. You have received" in it } == 3 }
        assertTrue(ui.texts().none { "Call me" in it })
        ui.waitUntil("hub got them") {
            "QFT4ABC001" in hub.call("GET", "/apps/APP-1") &&
                hub.call("GET", "/apps/APP-2").let { "QFT4ABC002" in it && "QFT4ABC003" in it }
        }

        // Clear All drops the messages marked sent, so an emptied list shows all three were.
        ui.click("Clear All")
        ui.waitUntil("sent ones cleared") { ui.texts().none { "Confirmed. You have received" in it } }
        ui.click("Back")
        // With the sent messages cleared, nothing is left pending.
        ui.waitForText("0 Pending Messages")
    }
}
