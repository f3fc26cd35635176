package com.example.hybridconnect.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.example.hybridconnect.domain.enums.SiteLinkAccountType

/**
 * The agent's site link as last returned by the backend; at most one row is kept.
 */
@Entity(tableName = "site_links")
data class SiteLinkEntity(
    @PrimaryKey
    val id: String,
    val siteName: String,
    val accountNumber: String,
    val accountType: SiteLinkAccountType,
    val isActive: Boolean
)
