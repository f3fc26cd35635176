package com.example.hybridconnect.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.example.hybridconnect.data.local.entity.TransactionEntity
import com.example.hybridconnect.data.local.entity.TransactionWithDetailsEntity
import com.example.hybridconnect.domain.model.TransactionStatusCount
import kotlinx.coroutines.flow.Flow

@Dao
interface TransactionDao {
    /**
     * A repeated mpesaCode fails on the unique index.
     */
    @Insert
    suspend fun insert(transaction: TransactionEntity): Long

    @Update
    suspend fun update(transaction: TransactionEntity)

    @Transaction
    @Query("SELECT * FROM transactions WHERE mpesaCode = :mpesaCode")
    suspend fun getByMpesaCode(mpesaCode: String): TransactionWithDetailsEntity?

    @Transaction
    @Query("SELECT * FROM transactions WHERE isDeleted = 0 ORDER BY createdAt DESC")
    suspend fun getAll(): List<TransactionWithDetailsEntity>

    /**
     * Oldest first. Deleted rows are never returned.
     */
    @Transaction
    @Query("SELECT * FROM transactions WHERE isForwarded = 0 AND isDeleted = 0 ORDER BY createdAt")
    suspend fun getUnforwarded(): List<TransactionWithDetailsEntity>

    /**
     * BETWEEN includes both ends: startTime 1000 and endTime 2000 return rows created at 1000 and
     * at 2000.
     */
    @Transaction
    @Query("SELECT * FROM transactions WHERE isDeleted = 0 AND createdAt BETWEEN :startTime AND :endTime ORDER BY createdAt DESC")
    suspend fun getForPeriod(startTime: Long, endTime: Long): List<TransactionWithDetailsEntity>

    /**
     * Counts per app and status pair. A pair with no rows is absent rather than zero.
     */
    @Query("SELECT appId, status, COUNT(*) AS count FROM transactions WHERE isDeleted = 0 GROUP BY appId, status")
    fun getStatusCounts(): Flow<List<TransactionStatusCount>>
}
