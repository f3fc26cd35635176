/*
 * Closes the dropdown menu, then opens the delete confirmation dialog by setting the two shared
 * visibility flags.
 */
package com.example.hybridconnect.presentation.ui.screens

import androidx.compose.runtime.MutableState

internal class ConfirmDeleteAction(
    private val showDropdownMenu: MutableState<Boolean>,
    private val showConfirmDeleteAppDialog: MutableState<Boolean>
) : (() -> Unit) {
    override fun invoke() {
        showDropdownMenu.value = false
        showConfirmDeleteAppDialog.value = true
    }
}
