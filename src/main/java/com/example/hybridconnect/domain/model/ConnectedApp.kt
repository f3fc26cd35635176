/*
 * Immutable status snapshot of a linked app; the defaults describe an offline, stopped app with
 * zero counters and balances.
 */
package com.example.hybridconnect.domain.model

import com.example.hybridconnect.domain.enums.AppState

data class ConnectedApp(
    val connectId: String,
    val appName: String,
    val isOnline: Boolean = false,
    val messagesSent: Int = 0,
    val airtimeBalance: Double = 0.0,
    val airtimeUsed: Double = 0.0,
    val appState: AppState = AppState.STATE_STOPPED
)
