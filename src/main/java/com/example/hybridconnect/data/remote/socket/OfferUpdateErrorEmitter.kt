/*
 * Emits a failed offer-update result carrying the exception's message.
 */
package com.example.hybridconnect.data.remote.socket

suspend fun SocketServiceImpl.emitOfferUpdateError(e: Exception) {
    _offerUpdateResult.emit(Pair(false, "Error updating offer: ${e.message}"))
}
