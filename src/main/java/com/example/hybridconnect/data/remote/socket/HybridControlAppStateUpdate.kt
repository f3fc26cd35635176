/*
 * Stores an updated app state for a connect id, using the same repository call as the sync
 * handler.
 */
package com.example.hybridconnect.data.remote.socket

import com.example.hybridconnect.domain.enums.AppState

suspend fun hybridControlAppStateUpdate(service: SocketServiceImpl, connectId: String, appState: AppState) {
    service.connectedAppRepository.updateAppState(
        connectId,
        appState
    )
}
