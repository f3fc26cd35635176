/*
 * Room row for connected_apps, keyed by the caller-supplied connectId.
 */
package com.example.hybridconnect.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.example.hybridconnect.domain.enums.AppState

/**
 * Counters and balances default to zero, and appState to STATE_STOPPED, when omitted.
 */
@Entity(tableName = "connected_apps")
data class ConnectedAppEntity(

    @PrimaryKey(autoGenerate = false)
    val connectId: String,
    val appName: String,
    val isOnline: Boolean,
    val messagesSent: Int = 0,
    val airtimeBalance: Double = 0.0,
    val airtimeUsed: Double = 0.0,
    val appState: AppState = AppState.STATE_STOPPED,
)
