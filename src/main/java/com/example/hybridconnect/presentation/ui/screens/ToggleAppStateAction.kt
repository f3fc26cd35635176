/*
 * No-argument callback that hands each call to the view model's toggleAppState and keeps no state
 * of its own.
 */
package com.example.hybridconnect.presentation.ui.screens

import com.example.hybridconnect.presentation.viewmodel.AppDetailsViewModel

internal class ToggleAppStateAction(
    private val viewModel: AppDetailsViewModel
) : () -> Unit {
    override fun invoke() = viewModel.toggleAppState()
}
