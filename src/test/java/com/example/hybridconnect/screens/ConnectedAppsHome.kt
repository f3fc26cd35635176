package com.example.hybridconnect.screens

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.hybridconnect.MainActivity
import com.example.hybridconnect.StandIn
import com.example.hybridconnect.UiDriver
import com.example.hybridconnect.seedSignedInApp
import com.example.hybridconnect.data.di.WorkerEntryPoint
import com.example.hybridconnect.data.local.dao.PrefsDao_Impl
import com.example.hybridconnect.data.local.entity.ConnectedAppEntity
import com.example.hybridconnect.data.local.entity.OfferEntity
import com.example.hybridconnect.data.local.entity.PrefEntity
import com.example.hybridconnect.domain.enums.AppSetting
import com.example.hybridconnect.domain.enums.OfferType
import dagger.hilt.android.EntryPointAccessors
import java.util.UUID
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Manage apps, app details and app offers through MainActivity, against stubs/hub.js.
 */
/**
 * Home through MainActivity with two connected apps, two catalogue offers and the hub stand-in,
 * for the connected-app screen tests (one test a class: a UI test leaves statics behind).
 */
@RunWith(RobolectricTestRunner::class)
abstract class ConnectedAppsHome {
    /**
     * JUnit makes a new instance for each test, so every test gets its own hub.
     */
    protected val hub = StandIn("hub.js")
    protected lateinit var ui: UiDriver

    @Before
    fun openHome() {
        System.setProperty("hub_url", hub.url)
        // APP-1 on the hub carries balance 120.5 and one offer "1GB" at price 99. ScreensUiTest
        // expects that balance and edits the price to 120. The random id keeps runs apart.
        hub.call("PUT", "/apps/APP-1", """{"isOnline":true,"balance":120.5,"state":"STATE_RUNNING","offers":[
            {"id":"${UUID.randomUUID()}","appId":"APP-1","name":"1GB","ussdCode":"*544*BH#","price":99,"type":"DATA","isActive":true}]}""")
        hub.call("PUT", "/apps/APP-2", """{"isOnline":true}""")
        val context = ApplicationProvider.getApplicationContext<Context>()
        seedSignedInApp {
            // The stored state starts as running, so the socket connects on launch without Resume,
            // unlike HubUiTest.
            PrefsDao_Impl(this).set(PrefEntity(AppSetting.APP_STATE.name, "STATE_RUNNING"))
            // Both local rows start offline, so the online status must come from the hub.
            connectedAppDao().insert(ConnectedAppEntity("APP-1", "Shop One", isOnline = false))
            connectedAppDao().insert(ConnectedAppEntity("APP-2", "Shop Two", isOnline = false))
            // Two catalogue offers for ScreensUiTest to toggle, which later reads "2 offers".
            offerDao().upsert(OfferEntity(UUID.randomUUID(), "Daily 1GB", "*1*BH#", 50, OfferType.DATA))
            offerDao().upsert(OfferEntity(UUID.randomUUID(), "Weekly 5GB", "*2*BH#", 250, OfferType.DATA))
        }
        ui = UiDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        val socket = EntryPointAccessors.fromApplication(context, WorkerEntryPoint::class.java).socketService()
        // Every test starts only once the socket is connected and the seeded apps are listed.
        ui.waitUntil("hub connected") { socket.isConnected().value }
        ui.waitForText("Shop Two")
    }

    @After
    fun tearDown() {
        hub.close()
        System.clearProperty("hub_url")
    }
}
