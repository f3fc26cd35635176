package com.example.hybridconnect.domain.repository

import com.example.hybridconnect.domain.model.Customer

interface CustomerRepository {
    suspend fun isCustomerRegistered(phone: String): Boolean
    suspend fun insertCustomer(customer: Customer)
    /**
     * Throws NoSuchElementException when absent; isCustomerRegistered is the check that does not
     * throw.
     */
    suspend fun getCustomerByPhone(phone: String): Customer
    suspend fun getCustomerById(id: Int): Customer
    suspend fun getAllCustomers(): List<Customer>
    /**
     * Uses only the customer's id; amount is added to the stored balance.
     */
    suspend fun incrementAccountBalance(customer: Customer, amount: Int)
    suspend fun updateCustomer(customer: Customer)
    suspend fun deleteCustomer(customer: Customer)
}
