package com.example.hybridconnect.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One setting; key is an AppSetting name.
 */
@Entity(tableName = "preferences")
data class PrefEntity(
    @PrimaryKey
    val key: String,
    val value: String
)
