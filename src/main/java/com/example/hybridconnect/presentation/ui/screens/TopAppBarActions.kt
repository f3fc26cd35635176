/*
 * Renders the overflow button and its dropdown in a top app bar row, using three MutableState
 * flags owned by the caller. The button sets showDropdownMenu to true, and the DropdownMenu reads
 * that flag as expanded. The menu entries or a tap outside set it back to false, and the delete
 * dialog flag is only passed on to the menu content.
 */
package com.example.hybridconnect.presentation.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.hybridconnect.presentation.viewmodel.AppDetailsViewModel

@Composable
fun RowScope.TopAppBarActions(
    isLoading: MutableState<Boolean>,
    showDropdownMenu: MutableState<Boolean>,
    showConfirmDeleteAppDialog: MutableState<Boolean>,
    viewModel: AppDetailsViewModel
) {
    // While isLoading is true neither the button nor the menu is composed, but showDropdownMenu
    // keeps its value, so an open menu shows again once loading ends.
    if (!isLoading.value) {
        IconButton(
            onClick = {
                showDropdownMenu.value = true
            },
            content = {
                Icon(
                    imageVector = Icons.Default.MoreVert,
                    contentDescription = "More Options",
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
        )

        DropdownMenu(
            expanded = showDropdownMenu.value,
            onDismissRequest = { showDropdownMenu.value = false },
            content = {
                DropdownMenuContent(
                    showDropdownMenu = showDropdownMenu,
                    showConfirmDeleteAppDialog = showConfirmDeleteAppDialog,
                    viewModel = viewModel
                )
            }
        )
    }
}
