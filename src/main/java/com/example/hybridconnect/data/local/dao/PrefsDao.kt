/*
 * Room access to the preferences table: a row is read by its key string, upserted, or deleted by
 * passing the entity.
 */
package com.example.hybridconnect.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert
import com.example.hybridconnect.data.local.entity.PrefEntity

@Dao
interface PrefsDao {
    /**
     * Backticks quote key because it is an SQL keyword.
     */
    @Query("SELECT * FROM preferences WHERE `key` = :key")
    suspend  fun getSetting(key: String):PrefEntity?

    @Upsert
    suspend fun set(setting: PrefEntity)

    @Delete
    suspend fun deleteSetting(setting: PrefEntity)
}
