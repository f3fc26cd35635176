/*
 * Converts between domain HybridOffer values and the entity rows held by HybridOfferDao, using the
 * mapper functions in both directions so callers never handle entities. Writes map offers to
 * entities and pass them on to the DAO's upsert calls. Reads map entities back, either as a Flow
 * of offers for one app or as a single nullable offer looked up by id.
 */
package com.example.hybridconnect.data.repository

import com.example.hybridconnect.data.local.dao.HybridOfferDao
import com.example.hybridconnect.data.mapper.toHybridOffer
import com.example.hybridconnect.data.mapper.toHybridOfferEntity
import com.example.hybridconnect.domain.model.HybridOffer
import com.example.hybridconnect.domain.repository.HybridOfferRepository
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Implementation of the HybridOfferRepository interface.
 */
class HybridOfferRepositoryImpl @Inject constructor(
    private val hybridOfferDao: HybridOfferDao
) : HybridOfferRepository {

    override suspend fun upsertOffer(offer: HybridOffer) {
        hybridOfferDao.upsertOffer(offer.toHybridOfferEntity())
    }

    override suspend fun upsertOffers(offers: List<HybridOffer>) {
        // Maps every offer before the single DAO call, so an empty input list reaches the DAO as
        // an empty list.
        hybridOfferDao.upsertOffers(offers.map { it.toHybridOfferEntity() })
    }

    override suspend fun deleteAllOffersForApp(appId: String) {
        hybridOfferDao.deleteAllOffersForApp(appId)
    }

    override fun getOffersForApp(appId: String): Flow<List<HybridOffer>> {
        // The inner mapping runs again on each list the DAO's Flow emits, so every emission a
        // collector sees is already converted.
        return hybridOfferDao.getOffersForApp(appId).map { entities ->
            entities.map { it.toHybridOffer() }
        }
    }

    override suspend fun getOfferById(id: UUID): HybridOffer? {
        // A null from the DAO passes through the safe call unchanged, and only a found entity is
        // converted.
        return hybridOfferDao.getOfferById(id)?.toHybridOffer()
    }
}
