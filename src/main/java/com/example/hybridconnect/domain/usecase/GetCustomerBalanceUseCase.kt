package com.example.hybridconnect.domain.usecase

import com.example.hybridconnect.domain.model.Customer
import com.example.hybridconnect.domain.repository.CustomerRepository
import javax.inject.Inject

class GetCustomerBalanceUseCase @Inject constructor(private val customerRepository: CustomerRepository) {

    /*
    * Looks up the customer by id and returns the stored account balance.
    * */
    suspend operator fun invoke(customer: Customer) : Int {
        // Only the id is used; the balance comes from the stored record, not the passed object.
        val customerId = customer.id
        val customerBalance = customerRepository.getCustomerById(customerId)
        return customerBalance.accountBalance
    }
}
