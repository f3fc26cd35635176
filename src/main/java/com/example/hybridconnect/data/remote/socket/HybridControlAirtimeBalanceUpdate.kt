/*
 * Saves a connected app's airtime balance, then emits a success pair on the balance result stream.
 */
package com.example.hybridconnect.data.remote.socket

suspend fun hybridControlAirtimeBalanceUpdate(service: SocketServiceImpl, connectId: String, balance: Double) {
    service.connectedAppRepository.updateAirtimeBalance(connectId, balance)
    service._airtimeBalanceResult.emit(true to "Airtime balance updated successfully")
}
