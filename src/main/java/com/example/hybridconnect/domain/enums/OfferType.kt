package com.example.hybridconnect.domain.enums

/**
 * NONE means no particular kind; filters use it for "All".
 */
enum class OfferType {
    /**
     * Offer.type is not nullable, so NONE is how an offer has no particular kind.
     */
    NONE,
    VOICE,
    DATA,
    SMS
}
