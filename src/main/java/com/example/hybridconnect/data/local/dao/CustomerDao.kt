package com.example.hybridconnect.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.example.hybridconnect.data.local.entity.CustomerEntity

@Dao
interface CustomerDao {
    /**
     * Plain insert: a phone already stored fails on the unique phone index, as does a repeated id.
     */
    @Insert
    suspend fun insert(customer: CustomerEntity)

    @Update
    suspend fun update(customer: CustomerEntity)

    @Delete
    suspend fun delete(customer: CustomerEntity)

    @Query("SELECT * FROM customers WHERE phone = :phone")
    suspend fun getByPhone(phone: String): CustomerEntity?

    @Query("SELECT * FROM customers WHERE id = :id")
    suspend fun getById(id: Int): CustomerEntity?

    @Query("SELECT * FROM customers ORDER BY name")
    suspend fun getAll(): List<CustomerEntity>

    /**
     * Adds in SQL, so the read and write happen in one statement. A negative amount lowers the
     * balance, and an unknown id changes nothing.
     */
    @Query("UPDATE customers SET accountBalance = accountBalance + :amount WHERE id = :id")
    suspend fun incrementBalance(id: Int, amount: Int)
}
