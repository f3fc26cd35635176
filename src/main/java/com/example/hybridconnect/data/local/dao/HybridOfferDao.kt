/*
 * Room access to hybrid_offers: offers are streamed per appId as a Flow that Room re-emits on
 * table changes, fetched singly by id, upserted, and cleared per app.
 */
package com.example.hybridconnect.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.example.hybridconnect.data.local.entity.HybridOfferEntity
import kotlinx.coroutines.flow.Flow
import java.util.UUID

@Dao
interface HybridOfferDao {
    //list all offers for app
    @Query("SELECT * FROM hybrid_offers where appId =:appId")
    fun getOffersForApp(appId: String): Flow<List<HybridOfferEntity>>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM hybrid_offers where id =:id")
    suspend fun getOfferById(id: UUID): HybridOfferEntity?

    @Upsert
    suspend fun upsertOffer(offer: HybridOfferEntity)

    @Upsert
    suspend fun upsertOffers(offers: List<HybridOfferEntity>)


    /**
     * Removes every offer row for appId, and does nothing if none match.
     */
    @Query("DELETE FROM hybrid_offers where appId =:appId")
    suspend fun deleteAllOffersForApp(appId: String)
}
