package com.example.hybridconnect.hub

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.hybridconnect.MainActivity
import com.example.hybridconnect.StandIn
import com.example.hybridconnect.UiDriver
import com.example.hybridconnect.seedSignedInApp
import com.example.hybridconnect.data.di.WorkerEntryPoint
import com.example.hybridconnect.data.local.dao.PrefsDao_Impl
import com.example.hybridconnect.data.local.database.buildDatabase
import com.example.hybridconnect.data.local.entity.ConnectedAppEntity
import com.example.hybridconnect.domain.enums.AppSetting
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Home's hub check and the FABs that start, pause and stop the app, against stubs/hub.js.
 */
@RunWith(RobolectricTestRunner::class)
class HubUiTest {
    private val hub = StandIn("hub.js")

    @After
    fun tearDown() {
        // Runs even when the test fails, so the hub is shut down and the property never reaches a
        // later test.
        hub.close()
        System.clearProperty("hub_url")
    }

    @Test
    fun homeControlsTheHubConnection() {
        // Set before MainActivity is built, so the app finds the hub's address from its first
        // start.
        System.setProperty("hub_url", hub.url)
        // The hub marks APP-1 online and running while the local row below says offline, so a
        // shown "Online" can only come from the hub.
        hub.call("PUT", "/apps/APP-1", """{"isOnline":true,"state":"STATE_RUNNING"}""")
        val context = ApplicationProvider.getApplicationContext<Context>()
        seedSignedInApp { connectedAppDao().insert(ConnectedAppEntity("APP-1", "Shop One", isOnline = false)) }
        val socket = EntryPointAccessors.fromApplication(context, WorkerEntryPoint::class.java).socketService()
        val ui = UiDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        ui.waitForText("Shop One")

        // A stopped app does not connect; Resume starts it, and the hub reports the app online.
        ui.click("Check connection")
        ui.waitForText("Hub not connected")
        ui.click("Resume App")
        ui.waitUntil("connected") { socket.isConnected().value }
        ui.click("Check connection")
        ui.waitForText("Hub connected")
        ui.waitForText("Online")

        ui.click("Pause App")
        ui.click("Stop App")
        ui.click("Confirm")
        ui.waitUntil("disconnected") { !socket.isConnected().value }
        // Opens the app's own database file by name to read the state the Stop button saved.
        val db = buildDatabase(context, "hybrid_connect.db")
        assertEquals("STATE_STOPPED", runBlocking { PrefsDao_Impl(db).getSetting(AppSetting.APP_STATE.name)?.value })
        db.close()

        // Resume must also work from the stopped state, not only from the first launch.
        ui.click("Resume App")
        ui.waitUntil("connected again") { socket.isConnected().value }
    }
}
