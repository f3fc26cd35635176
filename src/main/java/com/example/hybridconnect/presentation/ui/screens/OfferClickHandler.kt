/*
 * Turns a tap on an offer into navigation to the app offers route, filling the route's path
 * placeholders from the offer and the connected app.
 */
package com.example.hybridconnect.presentation.ui.screens

import androidx.navigation.NavHostController
import com.example.hybridconnect.domain.model.ConnectedApp
import com.example.hybridconnect.domain.model.HybridOffer
import com.example.hybridconnect.presentation.navigation.Route

internal class OfferClickHandler(
    private val navController: NavHostController,
    private val app: ConnectedApp
) : (HybridOffer) -> Unit {
    override fun invoke(offer: HybridOffer) {
        // Each replace swaps every copy of its placeholder and leaves the text as it is if the
        // placeholder is missing, so {offerId}/{connectId} with offer id 7 and connectId abc
        // becomes 7/abc.
        navController.navigate(
            Route.AppOffers.name
                .replace(
                    oldValue = "{offerId}",
                    newValue = offer.id.toString()
                ).replace(
                    oldValue = "{connectId}",
                    newValue = app.connectId
                )
        )
    }
}
