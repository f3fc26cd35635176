/*
 * Collects pairs of app state and connection flag, and disconnects the socket service when the app
 * stops.
 */
package com.example.hybridconnect.data.remote.socket

import com.example.hybridconnect.domain.enums.AppState

import kotlinx.coroutines.flow.FlowCollector

class AppStateDisconnectCollector(
    private val service: SocketServiceImpl
) : FlowCollector<Pair<AppState, Boolean>> {
    override suspend fun emit(value: Pair<AppState, Boolean>) {
        val (state, isConnected) = value

        when (state) {
            AppState.STATE_STOPPED -> {
                // Skips the disconnect when the service is already disconnected; any state other
                // than stopped does nothing.
                if (isConnected) {
                    service.disconnect()
                }
            }

            else -> {}
        }
    }
}
