package com.example.hybridconnect.data.repository

import com.example.hybridconnect.data.local.dao.TransactionDao
import com.example.hybridconnect.data.mappers.toDomain
import com.example.hybridconnect.data.mappers.toEntity
import com.example.hybridconnect.domain.model.Transaction
import com.example.hybridconnect.domain.model.TransactionStatusCount
import com.example.hybridconnect.domain.repository.TransactionRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class TransactionRepositoryImpl @Inject constructor(
    private val transactionDao: TransactionDao
) : TransactionRepository {

    override suspend fun createTransaction(transaction: Transaction): Long = transactionDao.insert(transaction.toEntity())

    override suspend fun updateTransaction(transaction: Transaction) = transactionDao.update(transaction.toEntity())

    /**
     * Null when no stored transaction carries this code.
     */
    override suspend fun getTransactionByMpesaCode(mpesaCode: String): Transaction? =
        transactionDao.getByMpesaCode(mpesaCode)?.toDomain()

    override suspend fun getTransactions(): List<Transaction> = transactionDao.getAll().map { it.toDomain() }

    override suspend fun getUnforwardedTransactions(): List<Transaction> =
        transactionDao.getUnforwarded().map { it.toDomain() }

    /**
     * The bounds are milliseconds, like createdAt, which defaults to System.currentTimeMillis().
     */
    override suspend fun getTransactionsForPeriod(startTime: Long, endTime: Long): List<Transaction> =
        transactionDao.getForPeriod(startTime, endTime).map { it.toDomain() }

    /**
     * Not suspend: the caller collects the Flow to receive updated counts.
     */
    override fun getTransactionStatusCounts(): Flow<List<TransactionStatusCount>> = transactionDao.getStatusCounts()
}
