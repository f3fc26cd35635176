/*
 * Finds the customer's newest transaction by taking the largest createdAt among the transactions
 * that the per-customer transactions use case returns.
 */
package com.example.hybridconnect.domain.usecase

import com.example.hybridconnect.domain.model.Customer
import com.example.hybridconnect.domain.model.Transaction
import javax.inject.Inject

private const val TAG = "GetLastTransactionForCustomerUseCase"
/**
 * The customer's newest transaction, or null when they have none.
 */
class GetLastTransactionForCustomerUseCase @Inject constructor(
    private val getTransactionsForCustomerUseCase: GetTransactionsForCustomerUseCase
) {
    suspend operator fun invoke(customer: Customer) : Transaction? {
        // When several transactions share the largest createdAt, maxByOrNull keeps the first of
        // them in list order.
        return getTransactionsForCustomerUseCase(customer).maxByOrNull { it.createdAt }
    }
}
