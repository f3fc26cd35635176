/*
 * Writes a synced app state for a connect id to the repository and emits nothing.
 */
package com.example.hybridconnect.data.remote.socket

import com.example.hybridconnect.domain.enums.AppState

suspend fun hybridControlAppStateSync(service: SocketServiceImpl, connectId: String, appState: AppState) {
    service.connectedAppRepository.updateAppState(
        connectId,
        appState
    )
}
