/*
 * Upserts one offer, then emits a success pair on the offer result stream.
 */
package com.example.hybridconnect.data.remote.socket

import com.example.hybridconnect.domain.model.HybridOffer

suspend fun hybridControlOfferUpdate(service: SocketServiceImpl, updatedOffer: HybridOffer) {
    service.hybridOfferRepository.upsertOffer(updatedOffer)
    service._offerUpdateResult.emit(true to "Offer Updated Successfully")
}
