/*
 * Maps between domain models and the entities of two DAOs: one for connected apps, and one that
 * links apps to offers by app id and offer UUID. Reads return Flows that map each emission from
 * the DAO, so callers get new lists whenever the DAO's flow emits. Writes are suspend functions
 * that pass straight through to the DAO with no checks of their own.
 */
package com.example.hybridconnect.data.repository

import com.example.hybridconnect.data.local.dao.AppOfferDao
import com.example.hybridconnect.data.local.dao.ConnectedAppDao
import com.example.hybridconnect.data.local.entity.AppOfferEntity
import com.example.hybridconnect.data.mappers.toDomain
import com.example.hybridconnect.data.mappers.toEntity
import com.example.hybridconnect.domain.enums.AppState
import com.example.hybridconnect.domain.model.ConnectedApp
import com.example.hybridconnect.domain.model.Offer
import com.example.hybridconnect.domain.repository.ConnectedAppRepository
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private const val TAG = "ConnectedAppRepository"

class ConnectedAppRepositoryImpl @Inject constructor(
    private val connectedAppDao: ConnectedAppDao,
    private val appOfferDao: AppOfferDao
) : ConnectedAppRepository {

    override fun getConnectedApps(): Flow<List<ConnectedApp>> =
        connectedAppDao.getConnectedApps().map { apps -> apps.map { it.toDomain() } }

    /**
     * A null from the DAO stays null rather than failing the mapping.
     */
    override fun getConnectedApp(connectId: String): Flow<ConnectedApp?> =
        connectedAppDao.getConnectedApp(connectId).map { it?.toDomain() }

    override suspend fun addConnectedApp(connectedApp: ConnectedApp) = connectedAppDao.insert(connectedApp.toEntity())

    override suspend fun deleteConnectedApp(connectId: String) = connectedAppDao.delete(connectId)

    override suspend fun updateAirtimeBalance(connectId: String, balance: Double) =
        connectedAppDao.updateAirtimeBalance(connectId, balance)

    override suspend fun updateAirtimeUsed(connectId: String, used: Double) =
        connectedAppDao.updateAirtimeUsed(connectId, used)

    override suspend fun updateAppState(connectId: String, appState: AppState) =
        connectedAppDao.updateAppState(connectId, appState)

    override suspend fun updateOnlineStatus(connectId: String, isOnline: Boolean) =
        connectedAppDao.updateOnlineStatus(connectId, isOnline)

    /**
     * Stores only the link row with both ids. No offer data is written here.
     */
    override suspend fun addOfferToApp(connectId: String, offerId: UUID) =
        appOfferDao.addAppOffer(AppOfferEntity(appId = connectId, offerId = offerId))

    override suspend fun removeOfferFromApp(connectId: String, offerId: UUID) =
        appOfferDao.deleteAppOffer(connectId, offerId)

    override fun getOffersForApp(connectId: String): Flow<List<Offer>> =
        appOfferDao.getOffersByAppId(connectId).map { offers -> offers.map { it.toDomain() } }

    /**
     * Turns the per-app count rows into a map keyed by app id: rows (A, 2) and (B, 5) give {A=2,
     * B=5}. If an app id repeats, associate keeps the later row's count.
     */
    override fun getOffersCount(): Flow<Map<String, Int>> =
        appOfferDao.getAllConnectedOffersCount().map { counts -> counts.associate { it.appId to it.offerCount } }
}
