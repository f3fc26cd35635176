package com.example.hybridconnect.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.example.hybridconnect.data.local.entity.CommissionRateEntity

@Dao
interface CommissionRateDao {
    /**
     * Ascending amount, the same order in which tiers apply.
     */
    @Query("SELECT * FROM commission_rates ORDER BY amount")
    suspend fun getAll(): List<CommissionRateEntity>

    /**
     * The rate of the highest tier at or below the amount.
     */
    @Query("SELECT rate FROM commission_rates WHERE amount <= :amount ORDER BY amount DESC LIMIT 1")
    suspend fun getRateForAmount(amount: Int): Double?

    @Query("DELETE FROM commission_rates")
    suspend fun deleteAll()

    /**
     * Plain insert, so a repeated id fails on the primary key. Clear with deleteAll before
     * inserting a fresh set.
     */
    @Insert
    suspend fun insertAll(rates: List<CommissionRateEntity>)
}
