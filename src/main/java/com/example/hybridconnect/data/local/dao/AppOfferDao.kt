package com.example.hybridconnect.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.example.hybridconnect.data.local.entity.AppOfferEntity
import com.example.hybridconnect.data.local.entity.ConnectedAppEntity
import com.example.hybridconnect.data.local.entity.OfferEntity
import com.example.hybridconnect.domain.model.AppOfferCount
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * Links between connected apps and catalogue offers; AppOfferDao_Impl is its implementation.
 */
@Dao
interface AppOfferDao {
    @Insert
    suspend fun addAppOffer(entity: AppOfferEntity)

    @Query("DELETE FROM app_offers WHERE appId = :appId AND offerId = :offerId")
    suspend fun deleteAppOffer(appId: String, offerId: UUID)

    /**
     * Room re-emits when either offers or app_offers changes.
     */
    @Query("SELECT * FROM offers WHERE id IN (SELECT offerId FROM app_offers WHERE appId = :appId)")
    fun getOffersByAppId(appId: String): Flow<List<OfferEntity>>

    /**
     * Apps with no linked offers get no row rather than a zero count.
     */
    @Query("SELECT appId, COUNT(*) as offerCount FROM app_offers GROUP BY appId")
    fun getAllConnectedOffersCount(): Flow<List<AppOfferCount>>

    /**
     * Empty when no connected app links this offer.
     */
    @Query("SELECT * FROM connected_apps WHERE connectId IN (SELECT appId FROM app_offers WHERE offerId = :offerId)")
    suspend fun getConnectedAppsByOffer(offerId: UUID): List<ConnectedAppEntity>
}
