/*
 * Emits a failure pair on the offer result stream; a null exception message shows as the text
 * null.
 */
package com.example.hybridconnect.data.remote.socket

suspend fun hybridControlOfferError(service: SocketServiceImpl, e: Exception) {
    service._offerUpdateResult.emit(false to "Error processing task.offers.get_ack: ${e.message}")
}
