/*
 * Normalizes the phone to ten digits, then returns the stored customer for that phone, or creates,
 * saves and returns a new one when the phone is not yet registered.
 */
package com.example.hybridconnect.domain.usecase

import com.example.hybridconnect.domain.model.Customer
import com.example.hybridconnect.domain.repository.CustomerRepository
import com.example.hybridconnect.domain.utils.formatPhoneToTenDigits
import javax.inject.Inject

class GetOrCreateCustomerUseCase @Inject constructor(private val customerRepository: CustomerRepository) {
    suspend operator fun invoke(phone: String, name: String):Customer{
        val formatPhone = phone.formatPhoneToTenDigits()
        return if(!customerRepository.isCustomerRegistered(formatPhone)){
            // The id is the hash of the normalized phone, so every spelling of the same number
            // yields the same id.
            val newCustomer = Customer(formatPhone.hashCode(), name, formatPhone)
            customerRepository.insertCustomer(newCustomer)
            newCustomer
        }else{
            customerRepository.getCustomerByPhone(formatPhone)
        }
    }
}
