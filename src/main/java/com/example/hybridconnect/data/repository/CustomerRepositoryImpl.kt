package com.example.hybridconnect.data.repository

import com.example.hybridconnect.data.local.dao.CustomerDao
import com.example.hybridconnect.data.local.entity.CustomerEntity
import com.example.hybridconnect.domain.model.Customer
import com.example.hybridconnect.domain.repository.CustomerRepository
import javax.inject.Inject

class CustomerRepositoryImpl @Inject constructor(
    private val customerDao: CustomerDao
) : CustomerRepository {

    /**
     * The phone is matched exactly as given. No normalizing is done, so two spellings of one
     * number count as different customers.
     */
    override suspend fun isCustomerRegistered(phone: String): Boolean = customerDao.getByPhone(phone) != null

    override suspend fun insertCustomer(customer: Customer) = customerDao.insert(customer.toEntity())

    /**
     * Throws instead of returning null; check isCustomerRegistered first when the customer may be
     * absent.
     */
    override suspend fun getCustomerByPhone(phone: String): Customer =
        customerDao.getByPhone(phone)?.toDomain() ?: throw NoSuchElementException("No customer with phone $phone")

    override suspend fun getCustomerById(id: Int): Customer =
        customerDao.getById(id)?.toDomain() ?: throw NoSuchElementException("No customer with id $id")

    override suspend fun getAllCustomers(): List<Customer> = customerDao.getAll().map { it.toDomain() }

    /**
     * Only the id is used, so the balance held in the passed customer is ignored and may now be
     * stale.
     */
    override suspend fun incrementAccountBalance(customer: Customer, amount: Int) =
        customerDao.incrementBalance(customer.id, amount)

    override suspend fun updateCustomer(customer: Customer) = customerDao.update(customer.toEntity())

    override suspend fun deleteCustomer(customer: Customer) = customerDao.delete(customer.toEntity())

    private fun Customer.toEntity() = CustomerEntity(id, name, phone, accountBalance, lastPurchaseTime)

    private fun CustomerEntity.toDomain() = Customer(id, name, phone, accountBalance, lastPurchaseTime)
}
