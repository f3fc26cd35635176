/*
 * No-argument callback that turns the view model's stop warning on, and it only ever passes true.
 */
package com.example.hybridconnect.presentation.ui.screens

import com.example.hybridconnect.presentation.viewmodel.AppDetailsViewModel

internal class StopWarningAction(
    private val viewModel: AppDetailsViewModel
) : () -> Unit {
    override fun invoke() = viewModel.setShowStopWarning(true)
}
