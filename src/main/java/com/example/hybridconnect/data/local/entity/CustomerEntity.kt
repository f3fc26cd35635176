package com.example.hybridconnect.data.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * phone is kept in its ten-digit form and is unique.
 */
@Entity(tableName = "customers", indices = [Index(value = ["phone"], unique = true)])
data class CustomerEntity(
    @PrimaryKey
    val id: Int,
    val name: String,
    val phone: String,
    val accountBalance: Int,
    val lastPurchaseTime: Long
)
