package com.example.hybridconnect.presentation.navigation

/**
 * Navigation destinations; name is the route pattern, with {placeholders} for arguments.
 */
sealed class Route(val name: String) {
    data object Login : Route("login")
    data object Home : Route("home")
    data object ForwardMessages : Route("forward_messages")
    data object AppDetails : Route("app_details/{connectId}")
    /**
     * An offerId that is not a UUID makes AppOffersScreen load no offer.
     */
    data object AppOffers : Route("app_offers/{connectId}/{offerId}")
}
