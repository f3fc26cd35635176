/*
 * Hands the customer and amount to the repository to raise the account balance, with no check on
 * the amount's sign or size.
 */
package com.example.hybridconnect.domain.usecase

import com.example.hybridconnect.domain.model.Customer
import com.example.hybridconnect.domain.repository.CustomerRepository
import javax.inject.Inject

class IncrementCustomerBalanceUseCase @Inject constructor(private val customerRepository: CustomerRepository){
   suspend operator fun invoke(customer: Customer, amount: Int){
         customerRepository.incrementAccountBalance(customer, amount)
    }

}
