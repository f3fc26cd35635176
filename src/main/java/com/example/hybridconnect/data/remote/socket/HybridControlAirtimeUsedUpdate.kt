/*
 * Saves the airtime used by a connected app and emits no result.
 */
package com.example.hybridconnect.data.remote.socket

suspend fun hybridControlAirtimeUsedUpdate(service: SocketServiceImpl, connectId: String, used: Double) {
    service.connectedAppRepository.updateAirtimeUsed(connectId, used)
}
