package com.example.hybridconnect.domain.repository

import com.example.hybridconnect.domain.enums.AppState
import com.example.hybridconnect.domain.model.ConnectedApp
import com.example.hybridconnect.domain.model.Offer
import java.util.UUID
import kotlinx.coroutines.flow.Flow

interface ConnectedAppRepository {
    fun getConnectedApps(): Flow<List<ConnectedApp>>
    /**
     * Emits null while no app has this connectId.
     */
    fun getConnectedApp(connectId: String): Flow<ConnectedApp?>
    suspend fun addConnectedApp(connectedApp: ConnectedApp)
    suspend fun deleteConnectedApp(connectId: String)
    suspend fun updateAirtimeBalance(connectId: String, balance: Double)
    suspend fun updateAirtimeUsed(connectId: String, used: Double)
    /**
     * This is the connected app's own state, separate from this phone's APP_STATE setting.
     */
    suspend fun updateAppState(connectId: String, appState: AppState)
    suspend fun updateOnlineStatus(connectId: String, isOnline: Boolean)
    /**
     * Links a catalogue offer to the app; linking it twice fails on the unique index.
     */
    suspend fun addOfferToApp(connectId: String, offerId: UUID)
    suspend fun removeOfferFromApp(connectId: String, offerId: UUID)
    fun getOffersForApp(connectId: String): Flow<List<Offer>>
    /**
     * connectId to the number of linked catalogue offers; apps with none are absent.
     */
    fun getOffersCount(): Flow<Map<String, Int>>
}
