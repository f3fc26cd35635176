/*
 * Offer callback that ignores whatever offer it is given and returns Unit.
 */
package com.example.hybridconnect.presentation.ui.screens

import com.example.hybridconnect.domain.model.HybridOffer

internal object NoOpOfferHandler : (HybridOffer) -> Unit {
    override fun invoke(offer: HybridOffer) = Unit
}
