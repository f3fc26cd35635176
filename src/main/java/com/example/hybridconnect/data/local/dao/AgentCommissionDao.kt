package com.example.hybridconnect.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import com.example.hybridconnect.data.local.entity.AgentCommissionEntity

@Dao
interface AgentCommissionDao {
    /**
     * Creates the date's row at 0 when missing, then adds the amount.
     */
    @Query("INSERT OR IGNORE INTO agent_commissions (date, amount) VALUES (:date, 0)")
    suspend fun ensureDate(date: String)

    /**
     * Changes nothing when ensureDate has not run for that date.
     */
    @Query("UPDATE agent_commissions SET amount = amount + :amount WHERE date = :date")
    suspend fun addAmount(date: String, amount: Double)

    /**
     * Dates with no row are left out rather than returned as zero. Ordering is by the date text.
     */
    @Query("SELECT * FROM agent_commissions WHERE date IN (:dates) ORDER BY date")
    suspend fun getForDates(dates: List<String>): List<AgentCommissionEntity>
}
