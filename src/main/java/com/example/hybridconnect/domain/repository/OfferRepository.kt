/*
 * Manages offers through a Flow of all offers, nullable lookups by id or price, and add, update
 * and delete calls.
 */
package com.example.hybridconnect.domain.repository

import com.example.hybridconnect.domain.model.Offer

import java.util.UUID

import kotlinx.coroutines.flow.Flow

interface OfferRepository {
    fun getAllOffers(): Flow<List<Offer>>
    suspend fun getOfferById(id: UUID): Offer?
    suspend fun getOfferByPrice(price: Int): Offer?
    suspend fun addOffer(offer: Offer)
    suspend fun deleteOffer(offer: Offer)
    suspend fun updateOffer(updatedOffer: Offer)
    /**
     * Unlike the other single-offer calls this one does not suspend, and it may return null.
     */
    fun createSubscriptionOffer(amount: Int): Offer?
}
