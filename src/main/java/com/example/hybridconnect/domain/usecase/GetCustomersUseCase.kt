/*
 * Exposes a customer list as a read-only state flow that starts empty and is filled only when
 * invoke loads every record from the repository.
 */
package com.example.hybridconnect.domain.usecase

import com.example.hybridconnect.domain.model.Customer
import com.example.hybridconnect.domain.repository.CustomerRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class GetCustomersUseCase @Inject constructor(
    private val customerRepository: CustomerRepository
) {

    private val _customers = MutableStateFlow<List<Customer>>(emptyList())
    val customer: StateFlow<List<Customer>> = _customers

    /*
    * Loads all customer records from the repository into [customer].
    * */
    suspend operator fun invoke() {
        // Each call replaces the whole previous list rather than merging into it.
        _customers.value = customerRepository.getAllCustomers()
    }

}
