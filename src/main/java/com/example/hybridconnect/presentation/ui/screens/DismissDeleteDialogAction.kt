/*
 * Closes the delete confirmation dialog by clearing its shared visibility flag, leaving the app
 * untouched.
 */
package com.example.hybridconnect.presentation.ui.screens

import androidx.compose.runtime.MutableState

class DismissDeleteDialogAction(
    private val showConfirmDeleteAppDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showConfirmDeleteAppDialog.value = false
    }
}
