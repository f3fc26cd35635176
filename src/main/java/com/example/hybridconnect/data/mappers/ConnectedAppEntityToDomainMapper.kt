/*
 * Turns a stored connected-app row into the domain model by copying its seven fields one to one,
 * including online state, message count and airtime figures; ConnectedApp.toEntity reverses it.
 */
package com.example.hybridconnect.data.mappers

import com.example.hybridconnect.data.local.entity.ConnectedAppEntity
import com.example.hybridconnect.domain.model.ConnectedApp

fun ConnectedAppEntity.toDomain(): ConnectedApp =
    ConnectedApp(
        connectId = connectId,
        appName = appName,
        isOnline = isOnline,
        messagesSent = messagesSent,
        airtimeBalance = airtimeBalance,
        airtimeUsed = airtimeUsed,
        appState = appState,
    )
