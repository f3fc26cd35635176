package com.example.hybridconnect.domain.repository

import com.example.hybridconnect.domain.model.Transaction
import com.example.hybridconnect.domain.model.TransactionStatusCount
import kotlinx.coroutines.flow.Flow

interface TransactionRepository {
    /**
     * Stores a new transaction and returns its id; a repeated mpesaCode throws.
     */
    suspend fun createTransaction(transaction: Transaction): Long
    suspend fun updateTransaction(transaction: Transaction)
    /**
     * Null when no transaction has this code.
     */
    suspend fun getTransactionByMpesaCode(mpesaCode: String): Transaction?
    suspend fun getTransactions(): List<Transaction>
    suspend fun getUnforwardedTransactions(): List<Transaction>
    /**
     * The bounds are epoch milliseconds, the unit of createdAt.
     */
    suspend fun getTransactionsForPeriod(startTime: Long, endTime: Long): List<Transaction>
    fun getTransactionStatusCounts(): Flow<List<TransactionStatusCount>>
}
