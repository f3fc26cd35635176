/*
 * Returns the repository's transactions for a time range, passing both bounds through unchanged.
 */
package com.example.hybridconnect.domain.usecase

import com.example.hybridconnect.domain.model.Transaction
import com.example.hybridconnect.domain.repository.TransactionRepository
import javax.inject.Inject

class GetTransactionsForPeriodUseCase @Inject constructor(private val transactionRepository: TransactionRepository) {
    /**
     * Transactions created within [startTime, endTime], both ends included.
     */
    suspend operator fun invoke(startTime: Long, endTime: Long): List<Transaction> {
        // The bounds are not reordered or checked here, so startTime must not exceed endTime.
        return transactionRepository.getTransactionsForPeriod(startTime, endTime)
    }

}
