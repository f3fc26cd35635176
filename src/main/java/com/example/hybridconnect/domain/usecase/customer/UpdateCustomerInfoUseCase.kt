package com.example.hybridconnect.domain.usecase.customer

import com.example.hybridconnect.domain.model.Customer
import com.example.hybridconnect.domain.repository.CustomerRepository
import javax.inject.Inject

class UpdateCustomerInfoUseCase @Inject constructor(
    private val customerRepository: CustomerRepository
) {
    /**
     * Passes the customer unchanged to the repository; no field is validated or normalised here.
     */
    suspend operator fun invoke(customer: Customer) {
        customerRepository.updateCustomer(customer)
    }
}
