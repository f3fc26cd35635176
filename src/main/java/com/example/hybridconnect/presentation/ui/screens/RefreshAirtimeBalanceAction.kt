/*
 * No-argument callback that asks the view model to refresh the airtime balance each time it is
 * called.
 */
package com.example.hybridconnect.presentation.ui.screens

import com.example.hybridconnect.presentation.viewmodel.AppDetailsViewModel

internal class RefreshAirtimeBalanceAction(
    private val viewModel: AppDetailsViewModel
) : () -> Unit {
    override fun invoke() = viewModel.refreshAirtimeBalance()
}
