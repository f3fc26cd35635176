package com.example.hybridconnect.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import com.example.hybridconnect.data.local.entity.OfferEntity
import java.util.UUID
import kotlinx.coroutines.flow.Flow

@Dao
interface OfferDao {
    /**
     * Cheapest first.
     */
    @Query("SELECT * FROM offers ORDER BY price")
    fun getAllOffers(): Flow<List<OfferEntity>>

    @Query("SELECT * FROM offers WHERE id = :id")
    suspend fun getOfferById(id: UUID): OfferEntity?

    @Query("SELECT * FROM offers WHERE price = :price LIMIT 1")
    suspend fun getOfferByPrice(price: Int): OfferEntity?

    @Upsert
    suspend fun upsert(offer: OfferEntity)

    /**
     * update and delete match by primary key and do nothing when no row has that id.
     */
    @Update
    suspend fun update(offer: OfferEntity)

    @Delete
    suspend fun delete(offer: OfferEntity)
}
