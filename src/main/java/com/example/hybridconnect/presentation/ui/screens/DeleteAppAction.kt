/*
 * Wraps a confirmed delete as a no-argument callback that removes the connected app, leaves the
 * screen and closes the dialog.
 */
package com.example.hybridconnect.presentation.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.example.hybridconnect.presentation.viewmodel.AppDetailsViewModel

class DeleteAppAction(
    private val viewModel: AppDetailsViewModel,
    private val navController: NavHostController,
    private val showConfirmDeleteAppDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The order is fixed: the view model delete runs first, the back stack pops next, and the
        // dialog flag is cleared last.
        viewModel.deleteConnectedApp()
        navController.popBackStack()
        showConfirmDeleteAppDialog.value = false
    }
}
