package com.example.hybridconnect.data.mappers

import com.example.hybridconnect.data.local.entity.ConnectedAppEntity
import com.example.hybridconnect.domain.model.ConnectedApp

fun ConnectedApp.toEntity(): ConnectedAppEntity =
    ConnectedAppEntity(
        connectId = connectId,
        appName = appName,
        isOnline = isOnline,
        messagesSent = messagesSent,
        airtimeBalance = airtimeBalance,
        airtimeUsed = airtimeUsed,
        appState = appState,
    )
