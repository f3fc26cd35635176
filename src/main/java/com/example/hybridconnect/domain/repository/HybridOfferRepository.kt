/*
 * Stores hybrid offers grouped by app id. It streams each app's offers as a Flow, looks offers up
 * by UUID, upserts one offer or a batch, and deletes every offer of an app.
 */
package com.example.hybridconnect.domain.repository

import com.example.hybridconnect.domain.model.HybridOffer

import java.util.UUID

import kotlinx.coroutines.flow.Flow

interface HybridOfferRepository {
    fun getOffersForApp(appId: String): Flow<List<HybridOffer>>
    /**
     * Returns null when no offer has this id, like OfferRepository.getOfferById.
     */
    suspend fun getOfferById(id: UUID): HybridOffer?
    suspend fun upsertOffers(offers: List<HybridOffer>)
    suspend fun upsertOffer(offer: HybridOffer)
    suspend fun deleteAllOffersForApp(appId: String)
}
