package com.example.hybridconnect.data.repository

import com.example.hybridconnect.data.local.dao.OfferDao
import com.example.hybridconnect.data.mappers.toDomain
import com.example.hybridconnect.data.mappers.toEntity
import com.example.hybridconnect.domain.enums.OfferType
import com.example.hybridconnect.domain.model.Offer
import com.example.hybridconnect.domain.repository.OfferRepository
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private const val TAG = "OfferRepositoryImpl"

/**
 * The catalogue offers in the offers table.
 */
class OfferRepositoryImpl @Inject constructor(
    private val offerDao: OfferDao
) : OfferRepository {

    /**
     * Each list the DAO emits is converted element by element, so an empty emitted list stays
     * empty.
     */
    override fun getAllOffers(): Flow<List<Offer>> = offerDao.getAllOffers().map { offers -> offers.map { it.toDomain() } }

    override suspend fun getOfferById(id: UUID): Offer? = offerDao.getOfferById(id)?.toDomain()

    /**
     * As with getOfferById, a null from the DAO is returned as null without conversion.
     */
    override suspend fun getOfferByPrice(price: Int): Offer? = offerDao.getOfferByPrice(price)?.toDomain()

    override suspend fun addOffer(offer: Offer) = offerDao.upsert(offer.toEntity())

    override suspend fun deleteOffer(offer: Offer) = offerDao.delete(offer.toEntity())

    override suspend fun updateOffer(updatedOffer: Offer) = offerDao.update(updatedOffer.toEntity())

    /**
     * An offer for a subscription payment of this amount; null for an amount that is not positive.
     */
    override fun createSubscriptionOffer(amount: Int): Offer? =
        if (amount <= 0) null
        else Offer(id = UUID.randomUUID(), name = "Subscription Ksh $amount", price = amount, type = OfferType.NONE)
}
