package com.example.hybridconnect.domain.usecase

import com.example.hybridconnect.domain.model.Customer
import com.example.hybridconnect.domain.model.Transaction
import com.example.hybridconnect.domain.repository.TransactionRepository
import javax.inject.Inject

private const val TAG = "GetLastTransactionForCustomerUseCase"
/**
 * Returns null for every customer without querying the repository, so callers must handle no
 * transaction.
 */
class GetLastTransactionForCustomerUseCase @Inject constructor(
    private val transactionRepository: TransactionRepository
) {
    suspend operator fun invoke(customer: Customer) : Transaction? {
        return null
    }
}
