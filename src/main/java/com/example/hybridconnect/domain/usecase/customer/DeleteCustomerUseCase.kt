package com.example.hybridconnect.domain.usecase.customer

import com.example.hybridconnect.domain.model.Customer
import com.example.hybridconnect.domain.repository.CustomerRepository
import com.example.hybridconnect.domain.repository.TransactionRepository
import javax.inject.Inject

/**
 * Removes the customer record; their transactions stay, since they are the agent's history.
 */
class DeleteCustomerUseCase @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val transactionRepository: TransactionRepository
) {
    /**
     * Delegates straight to the repository; nothing here checks that the customer still exists or
     * deletes anything else.
     */
    suspend operator fun invoke(customer: Customer) {
        customerRepository.deleteCustomer(customer)
    }
}
