/*
 * Declares the socket connection to the hub that connected apps receive forwarded payments
 * through; SmsProcessor reads the current value of isConnected and, while it is false, leaves
 * transactions pending instead of sending.
 */
package com.example.hybridconnect.domain.services

import com.example.hybridconnect.domain.enums.AppState
import com.example.hybridconnect.domain.model.ConnectedApp
import com.example.hybridconnect.domain.model.HybridOffer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONException

interface SocketService {
    fun connect()
    fun disconnect()
    fun isConnected(): StateFlow<Boolean>
    fun on(event: String, listener: (List<Any?>) -> Unit)
    fun off(event: String)
    /**
     * SmsProcessor catches any exception from this call, JSONException included, and stores the
     * transaction as FAILED.
     */
    @Throws(JSONException::class) fun sendMessageToApp(app: ConnectedApp?, data: Any?)
    fun setAppState(connectId: String, state: AppState)
    fun requestAppState(connectId: String)
    fun requestOffers(connectId: String)
    fun updateOffer(connectId: String, updatedOffer: HybridOffer): Flow<Pair<Boolean, String>>
    fun requestAirtimeBalance(connectId: String): Flow<Pair<Boolean, String>>
    fun requestAirtimeUsed(connectId: String)
}
