/*
 * Replaces one app's stored offers with a new list, then reports success with the connect id.
 */
package com.example.hybridconnect.data.remote.socket

import com.example.hybridconnect.domain.model.HybridOffer

suspend fun hybridControlOffersReplace(
    service: SocketServiceImpl,
    connectId: String,
    offers: List<HybridOffer>
) {
    // Deleting first drops offers missing from the new list, and an empty list leaves the app with
    // none.
    service.hybridOfferRepository.deleteAllOffersForApp(connectId)
    service.hybridOfferRepository.upsertOffers(offers)
    service._offerUpdateResult.emit(true to connectId)
}
