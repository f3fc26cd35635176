package com.example.hybridconnect.hub

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.example.hybridconnect.StandIn
import com.example.hybridconnect.data.di.WorkerEntryPoint
import com.example.hybridconnect.data.local.database.AppDatabase
import com.example.hybridconnect.data.local.database.buildDatabase
import com.example.hybridconnect.data.local.entity.HybridOfferEntity
import com.example.hybridconnect.data.local.entity.PrefEntity
import com.example.hybridconnect.data.local.dao.PrefsDao_Impl
import com.example.hybridconnect.domain.enums.AppSetting
import com.example.hybridconnect.domain.enums.AppState
import com.example.hybridconnect.domain.enums.OfferType
import com.example.hybridconnect.domain.model.ConnectedApp
import com.example.hybridconnect.domain.model.HybridOffer
import com.example.hybridconnect.domain.services.SocketService
import com.example.hybridconnect.domain.workers.SubscriptionUpdateWorker
import com.example.hybridconnect.eventually
import com.example.hybridconnect.restartWorkManager
import dagger.hilt.android.EntryPointAccessors
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * SocketServiceImpl from the app's Hilt graph against the hub stand-in in stubs/hub.js, with the
 * phone's app state RUNNING.
 */
@RunWith(RobolectricTestRunner::class)
class HubTest {
    private val hub = StandIn("hub.js")
    private lateinit var db: AppDatabase
    private lateinit var graph: WorkerEntryPoint
    private lateinit var socket: SocketService

    /**
     * A fixed id lets offerUpdateReachesHubAndPhone update this exact offer.
     */
    private val bundle = UUID.randomUUID()
    /**
     * One offer is active and one inactive, and sync stores both (size 2), so isActive does not
     * filter them.
     */
    private val offersJson = """[
        {"id":"$bundle","appId":"APP-1","name":"1GB","ussdCode":"*544*1*BH#","price":99,"type":"DATA","isActive":true},
        {"id":"${UUID.randomUUID()}","appId":"APP-1","name":"Talk 50","ussdCode":"*444*BH#","price":50,"type":"VOICE","isActive":false}]"""

    @Before
    fun setUp() = runBlocking {
        System.setProperty("hub_url", hub.url)
        val context = ApplicationProvider.getApplicationContext<Context>()
        // db shares this file with the app's Hilt graph, so rows written through graph are read
        // here through the DAOs.
        db = buildDatabase(context, "hybrid_connect.db")
        PrefsDao_Impl(db).set(PrefEntity(AppSetting.APP_STATE.name, AppState.STATE_RUNNING.name))
        // The hub holds PAUSED for APP-1, so connectingSyncsStateAndOnlineFlag can see the hub
        // state overwrite the local row.
        hub.call("PUT", "/apps/APP-1", """{"offers":$offersJson,"isOnline":true,"balance":120.5,"used":3.5,"state":"STATE_PAUSED"}""")
        graph = EntryPointAccessors.fromApplication(context, WorkerEntryPoint::class.java)
        graph.connectedAppRepository().addConnectedApp(ConnectedApp("APP-1", "Shop One"))
        socket = graph.socketService()
        socket.connect()
        // setUp blocks until connected, so every test starts with a live socket.
        eventually("hub connected") { socket.isConnected().value }
    }

    @After
    fun tearDown() {
        socket.disconnect()
        db.close()
        hub.close()
        System.clearProperty("hub_url")
    }

    /**
     * The !! holds because setUp always adds APP-1.
     */
    private fun app() = runBlocking { db.connectedAppDao().getConnectedApp("APP-1").first()!! }

    private fun offers() = runBlocking { db.hybridOfferDao().getOffersForApp("APP-1").first() }

    @Test
    fun connectingSyncsStateAndOnlineFlag() {
        eventually("state synced") { app().appState == AppState.STATE_PAUSED && app().isOnline }
        hub.call("PUT", "/apps/APP-1", """{"isOnline":false}""")
        eventually("offline pushed") { !app().isOnline }
        socket.setAppState("APP-1", AppState.STATE_RUNNING)
        eventually("state set") { app().appState == AppState.STATE_RUNNING }
        // setAppState changes both the local row and the hub's record.
        assertEquals("STATE_RUNNING", Regex("\"state\":\"(\\w+)\"").find(hub.call("GET", "/apps/APP-1"))!!.groupValues[1])
    }

    @Test
    fun offersReplaceDropsOffersMissingFromTheNewList() = runBlocking {
        val stale = UUID.randomUUID()
        // This row is missing from the hub's list, so requestOffers must delete it rather than
        // merge.
        db.hybridOfferDao().upsertOffer(HybridOfferEntity(stale, "APP-1", "Old", "*1#", 10, OfferType.SMS))
        socket.requestOffers("APP-1")
        eventually("offers replaced") { offers().size == 2 && offers().none { it.id == stale } }
        assertEquals(setOf("APP-1"), offers().map { it.appId }.toSet())
    }

    @Test
    fun offerUpdateReachesHubAndPhone() = runBlocking {
        socket.requestOffers("APP-1")
        eventually("offers stored") { offers().size == 2 }
        val updated = HybridOffer(bundle, "APP-1", "1GB", "*544*1*BH#", 120, OfferType.DATA, true)
        // The first value of updateOffer is a success flag and a message. By then the local price
        // is already 120, with no waiting.
        assertEquals(true to "Offer Updated Successfully", socket.updateOffer("APP-1", updated).first())
        assertEquals(120, offers().single { it.id == bundle }.price)
        assert(hub.call("GET", "/apps/APP-1").contains("\"price\":120"))

        // An app unknown to the hub fails with the hub's message, not an exception.
        val failed = socket.updateOffer("APP-X", updated.copy(appId = "APP-X")).first()
        assertFalse(failed.first)
        assertEquals("Unknown app APP-X", failed.second)
    }

    @Test
    fun airtimeBalanceAndUsedAreStored() = runBlocking {
        // The balance is stored by the time the flow emits. requestAirtimeUsed returns earlier,
        // hence the wait below.
        assertEquals(true to "Airtime balance updated successfully", socket.requestAirtimeBalance("APP-1").first())
        assertEquals(120.5, app().airtimeBalance, 0.0)
        socket.requestAirtimeUsed("APP-1")
        eventually("used stored") { app().airtimeUsed == 3.5 }
    }

    @Test
    fun subscriptionWorkerRefreshesStateAndAirtime() {
        val workManager = restartWorkManager(ApplicationProvider.getApplicationContext())
        // Starting WorkManager registers exactly one unique "connected_apps_refresh" work.
        assertEquals(1, workManager.getWorkInfosForUniqueWork("connected_apps_refresh").get().size)
        // New hub values that only the worker run below can bring into the local row.
        hub.call("PUT", "/apps/APP-1", """{"balance":80.0,"used":7.0,"state":"STATE_RUNNING"}""")
        val request = OneTimeWorkRequestBuilder<SubscriptionUpdateWorker>().build()
        workManager.enqueue(request)
        eventually("refreshed") { app().airtimeBalance == 80.0 && app().airtimeUsed == 7.0 && app().appState == AppState.STATE_RUNNING }
    }
}
