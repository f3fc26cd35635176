package com.example.hybridconnect.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.example.hybridconnect.data.local.entity.AgentEntity

@Dao
interface AgentDao {
    @Upsert
    suspend fun upsert(agent: AgentEntity)

    /**
     * Returns the one stored agent, or null when none is stored.
     */
    @Query("SELECT * FROM agents LIMIT 1")
    suspend fun getAgent(): AgentEntity?

    @Query("DELETE FROM agents")
    suspend fun deleteAll()
}
