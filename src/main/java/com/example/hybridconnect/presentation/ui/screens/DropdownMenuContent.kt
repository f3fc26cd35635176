/*
 * Fills the top bar overflow menu with two entries that share the menu and dialog visibility flags
 * owned by the caller. App Settings only closes the menu, while Delete App passes both flags to
 * ConfirmDeleteAction.
 */
package com.example.hybridconnect.presentation.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.hybridconnect.presentation.viewmodel.AppDetailsViewModel

@Composable
fun ColumnScope.DropdownMenuContent(
    showDropdownMenu: MutableState<Boolean>,
    showConfirmDeleteAppDialog: MutableState<Boolean>,
    viewModel: AppDetailsViewModel
) {
    // Clearing showDropdownMenu collapses the DropdownMenu in TopAppBarActions, which reads the
    // same flag as its expanded value.
    DropdownMenuItem(
        text = { Text(text = "App Settings") },
        onClick = {
            showDropdownMenu.value = false
        }
    )

    DropdownMenuItem(
        text = { Text(text = "Delete App") },
        // Deleting goes through the confirm dialog, whose confirm runs DeleteAppAction.
        onClick = ConfirmDeleteAction(showDropdownMenu, showConfirmDeleteAppDialog)
    )
}
