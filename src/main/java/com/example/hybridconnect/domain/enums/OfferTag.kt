package com.example.hybridconnect.domain.enums

/**
 * Offer.tag is nullable, so an offer may carry none of these.
 */
enum class OfferTag {
    OFFER_1,
    OFFER_2,
    OFFER_3,
    OFFER_4,
    OFFER_5,
    OFFER_6,
    OFFER_7,
    OFFER_8
}
