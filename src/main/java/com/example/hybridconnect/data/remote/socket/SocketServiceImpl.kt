/*
 * Keeps one socket.io client to the hub and exposes its connection state as a StateFlow. connect()
 * starts an app-state watcher at most once, then creates the socket on first use and registers
 * handlers that parse event payloads in a background scope. Outgoing requests are JSON objects
 * keyed by connectId. Offer updates and airtime balance requests return a Flow that yields the
 * next pair from a shared result flow, or a failure pair after ten seconds. connect() and
 * disconnect() are synchronized, so the socket field is swapped under one lock.
 */
package com.example.hybridconnect.data.remote.socket

import android.util.Log
import com.example.hybridconnect.domain.enums.AppState
import com.example.hybridconnect.domain.model.ConnectedApp
import com.example.hybridconnect.domain.model.HybridOffer
import com.example.hybridconnect.domain.repository.ConnectedAppRepository
import com.example.hybridconnect.domain.repository.HybridOfferRepository
import com.example.hybridconnect.domain.services.SocketService
import com.example.hybridconnect.domain.services.interfaces.AppControl
import dagger.Lazy
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONArray
import org.json.JSONObject

private const val TAG = "SocketServiceImpl"

/**
 * awaitFirst waits this long before yielding a failure pair instead of an answer.
 */
private const val ANSWER_TIMEOUT_MS = 10_000L

/**
 * The socket.io link to the hub that relays requests to the connected apps. Answers from the hub
 * are stored through the hybridControl* handlers; the connection is dropped when the phone's app
 * state turns STATE_STOPPED.
 */
@Singleton
class SocketServiceImpl @Inject constructor(
    val connectedAppRepository: ConnectedAppRepository,
    val hybridOfferRepository: HybridOfferRepository,
    private val appControl: Lazy<AppControl>,
    @Named("hubUrl") private val hubUrl: String
) : SocketService {

    /**
     * Written by updateOffer's ack handler and by emitOfferUpdateError. It has no replay, so only
     * a collector that is already subscribed sees a result, which is why awaitFirst subscribes
     * before the request goes out.
     */
    internal val _offerUpdateResult = MutableSharedFlow<Pair<Boolean, String>>()
    /**
     * No code in this class emits to it; requestAirtimeBalance only reads its next value.
     */
    internal val _airtimeBalanceResult = MutableSharedFlow<Pair<Boolean, String>>()

    /**
     * Set true on EVENT_CONNECT and false on disconnect, on connect error or in disconnect(). It
     * also feeds the app-state combine.
     */
    private val _isConnected = MutableStateFlow(false)
    /**
     * SupervisorJob keeps one failing handler coroutine from cancelling the others or the
     * app-state watcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Null before connect() and after disconnect(); most senders quietly send nothing while it is
     * null.
     */
    private var socket: Socket? = null
    /**
     * Never cleared, so the watcher outlives disconnect() and a later connect() does not start a
     * second one.
     */
    private var appStateJob: Job? = null

    @Synchronized
    override fun connect() {
        if (appStateJob == null) {
            appStateJob = scope.launch {
                // Re-evaluated whenever either the app state or the connection flag changes.
                combine(appControl.get().getAppState(), _isConnected) { state, connected ->
                    observeAppStateTransform(state, connected)
                }.collect(AppStateDisconnectCollector(this@SocketServiceImpl))
            }
        }
        // Handlers are registered only on a newly built socket, so a reused socket never gets
        // duplicate listeners. reconnection = true lets the client retry on its own after a drop.
        val current = socket ?: IO.socket(hubUrl, IO.Options().apply { reconnection = true }).also {
            socket = it
            registerHandlers(it)
        }
        if (!current.connected()) current.connect()
    }

    @Synchronized
    override fun disconnect() {
        socket?.disconnect()
        // Removes every listener before the socket is dropped, so the next connect() builds a
        // fresh socket with one fresh set of handlers.
        socket?.off()
        socket = null
        // Cleared here as well, since the listeners that would clear it were just removed.
        _isConnected.value = false
    }

    override fun isConnected(): StateFlow<Boolean> = _isConnected.asStateFlow()

    /**
     * Nothing is registered when no socket exists. Listeners added here are lost when disconnect()
     * strips all listeners.
     */
    override fun on(event: String, listener: (List<Any?>) -> Unit) {
        socket?.on(event) { args -> listener(args.toList()) }
    }

    override fun off(event: String) {
        socket?.off(event)
    }

    override fun sendMessageToApp(app: ConnectedApp?, data: Any?) {
        // Unlike the other senders, this throws: IllegalArgumentException for a null app,
        // IllegalStateException when there is no socket or it is not connected.
        val target = app ?: throw IllegalArgumentException("No app to send to")
        val current = socket?.takeIf { it.connected() } ?: throw IllegalStateException("Hub not connected")
        current.emit("task.message.send", JSONObject().put("connectId", target.connectId).put("data", data))
    }

    override fun setAppState(connectId: String, state: AppState) {
        // The state is sent by enum name, for example STATE_STOPPED as "STATE_STOPPED", with no
        // ack requested.
        socket?.emit("task.app.state.set", JSONObject().put("connectId", connectId).put("state", state.name))
    }

    override fun requestAppState(connectId: String) {
        socket?.emit("task.app.state.get", JSONObject().put("connectId", connectId))
    }

    override fun requestOffers(connectId: String) {
        socket?.emit("task.offers.get", JSONObject().put("connectId", connectId))
    }

    /**
     * The hub acknowledges with {success, message, offer}; the stored offer changes only on success.
     */
    override fun updateOffer(connectId: String, updatedOffer: HybridOffer): Flow<Pair<Boolean, String>> {
        // Without a connected socket, a one-value failure flow is returned and nothing is
        // subscribed.
        val current = socket?.takeIf { it.connected() } ?: return flowOf(false to "Not connected to the hub")
        // Must run before emit so the shared flow already has this collector when the ack's result
        // is emitted.
        val answer = awaitFirst(_offerUpdateResult)
        // The offer's toJson string is parsed again so it nests as an object, not as a quoted
        // string.
        val payload = JSONObject().put("connectId", connectId).put("offer", JSONObject(updatedOffer.toJson()))
        current.emit("task.offers.update", arrayOf<Any>(payload), Ack { args ->
            scope.launch {
                try {
                    val ack = args.firstOrNull() as? JSONObject ?: throw IllegalStateException("Empty answer")
                    // On success, the returned offer is tagged with connectId as appId. Otherwise
                    // the hub's message is emitted, or "" if that field is missing.
                    if (ack.optBoolean("success")) {
                        val offer = HybridOffer.fromJson(ack.getJSONObject("offer").toString()).copy(appId = connectId)
                        hybridControlOfferUpdate(this@SocketServiceImpl, offer)
                    } else {
                        _offerUpdateResult.emit(false to ack.optString("message"))
                    }
                } catch (e: Exception) {
                    // Any failure, such as a missing offer object, becomes a failed result
                    // carrying the exception message.
                    emitOfferUpdateError(e)
                }
            }
        })
        // Collecting only awaits the already running async, so every collection yields the same
        // pair. If the flow is never collected, the async still ends at the timeout.
        return flow { emit(answer.await()) }
    }

    override fun requestAirtimeBalance(connectId: String): Flow<Pair<Boolean, String>> {
        val current = socket?.takeIf { it.connected() } ?: return flowOf(false to "Not connected to the hub")
        val answer = awaitFirst(_airtimeBalanceResult)
        // Same pattern as updateOffer without an ack: the answer must reach _airtimeBalanceResult
        // from elsewhere within the timeout.
        current.emit("task.airtime.balance.get", JSONObject().put("connectId", connectId))
        return flow { emit(answer.await()) }
    }

    override fun requestAirtimeUsed(connectId: String) {
        socket?.emit("task.airtime.used.get", JSONObject().put("connectId", connectId))
    }

    /**
     * Subscribes before the request goes out, so an answer that comes back at once is not missed.
     */
    private fun awaitFirst(results: MutableSharedFlow<Pair<Boolean, String>>) =
        scope.async(start = CoroutineStart.UNDISPATCHED) {
            // first() takes whatever pair arrives next, so two overlapping requests on the same
            // flow both receive the first answer.
            withTimeoutOrNull(ANSWER_TIMEOUT_MS) { results.first() } ?: (false to "No answer from the hub")
        }

    private fun registerHandlers(socket: Socket) {
        socket.on(Socket.EVENT_CONNECT) {
            _isConnected.value = true
            scope.launch {
                // On each connect or reconnect, asks every stored app for its state. first() reads
                // only the current snapshot of the list.
                connectedAppRepository.getConnectedApps().first().forEach { requestAppState(it.connectId) }
            }
        }
        socket.on(Socket.EVENT_DISCONNECT) { _isConnected.value = false }
        socket.on(Socket.EVENT_CONNECT_ERROR) { args ->
            _isConnected.value = false
            Log.e(TAG, "Hub connection failed: ${args.firstOrNull()}")
        }
        // Payload failures for this event go to hybridControlOfferError instead of the log. Each
        // parsed offer is tagged with the connectId it came for.
        handle(socket, "task.offers.get_ack", { e -> hybridControlOfferError(this, e) }) { json ->
            val connectId = json.getString("connectId")
            val offers = json.getJSONArray("offers").objects().map {
                HybridOffer.fromJson(it.toString()).copy(appId = connectId)
            }
            hybridControlOffersReplace(this, connectId, offers)
        }
        handle(socket, "task.app.state.update") { json ->
            hybridControlAppStateUpdate(this, json.getString("connectId"), AppState.valueOf(json.getString("state")))
        }
        handle(socket, "task.app.state.sync") { json ->
            val connectId = json.getString("connectId")
            hybridControlAppStateSync(this, connectId, AppState.valueOf(json.getString("state")))
            // isOnline is optional here, unlike in app.status, where a missing field throws.
            if (json.has("isOnline")) connectedAppRepository.updateOnlineStatus(connectId, json.getBoolean("isOnline"))
        }
        handle(socket, "app.status") { json ->
            connectedAppRepository.updateOnlineStatus(json.getString("connectId"), json.getBoolean("isOnline"))
        }
        handle(socket, "task.airtime.balance.update") { json ->
            hybridControlAirtimeBalanceUpdate(this, json.getString("connectId"), json.getDouble("balance"))
        }
        handle(socket, "task.airtime.used.update") { json ->
            hybridControlAirtimeUsedUpdate(this, json.getString("connectId"), json.getDouble("used"))
        }
    }

    private fun handle(
        socket: Socket,
        event: String,
        onError: suspend SocketServiceImpl.(Exception) -> Unit = { e -> Log.e(TAG, "Bad $event: ${e.message}") },
        block: suspend SocketServiceImpl.(JSONObject) -> Unit
    ) {
        socket.on(event) { args ->
            scope.launch {
                try {
                    // Only the first argument is read, and it must be a JSONObject. A string or no
                    // argument at all goes to onError.
                    block(args.firstOrNull() as? JSONObject ?: throw IllegalArgumentException("No payload"))
                } catch (e: Exception) {
                    onError(e)
                }
            }
        }
    }

    /**
     * An empty array gives an empty list. getJSONObject throws on any non-object entry, so one bad
     * entry fails the whole offers event.
     */
    private fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }
}
