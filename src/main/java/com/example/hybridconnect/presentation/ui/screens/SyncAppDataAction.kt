/*
 * Closes the dropdown menu, then asks the view model to sync the app's data. The menu is closed
 * before the sync call is made.
 */
package com.example.hybridconnect.presentation.ui.screens

import androidx.compose.runtime.MutableState
import com.example.hybridconnect.presentation.viewmodel.AppDetailsViewModel

internal class SyncAppDataAction(
    private val viewModel: AppDetailsViewModel,
    private val showDropdownMenu: MutableState<Boolean>
) : (() -> Unit) {
    override fun invoke() {
        showDropdownMenu.value = false
        viewModel.syncAppData()
    }
}
