package com.example.hybridconnect.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.example.hybridconnect.data.local.entity.SiteLinkEntity

@Dao
interface SiteLinkDao {
    @Query("SELECT * FROM site_links LIMIT 1")
    suspend fun get(): SiteLinkEntity?

    @Query("DELETE FROM site_links")
    suspend fun deleteAll()

    /**
     * Upsert keys on id, so a link with a new id adds a second row.
     */
    @Upsert
    suspend fun upsert(siteLink: SiteLinkEntity)
}
