/*
 * Forwards a change in offer selection, made of the offer's UUID and its new selected flag,
 * straight to the view model with nothing added.
 */
package com.example.hybridconnect.presentation.ui.screens

import com.example.hybridconnect.presentation.viewmodel.AppDetailsViewModel
import java.util.UUID

internal class OfferToggleHandler(
    private val viewModel: AppDetailsViewModel
) : (UUID, Boolean) -> Unit {
    override fun invoke(
        offerId: UUID,
        isSelected: Boolean
    ) = viewModel.toggleOfferSelection(
        offerId,
        isSelected
    )
}
