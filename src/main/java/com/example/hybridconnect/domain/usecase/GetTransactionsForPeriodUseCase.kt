package com.example.hybridconnect.domain.usecase

import com.example.hybridconnect.domain.model.Transaction
import com.example.hybridconnect.domain.repository.TransactionRepository
import javax.inject.Inject

class GetTransactionsForPeriodUseCase @Inject constructor(private val transactionRepository: TransactionRepository) {
    /**
     * The result is always an empty list, whatever time bounds are given.
     */
    suspend operator fun invoke(startTime: Long, endTime: Long): List<Transaction> {
        return listOf()
    }

}
