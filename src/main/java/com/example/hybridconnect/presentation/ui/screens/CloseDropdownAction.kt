/*
 * Hides the dropdown menu by writing false to the shared menu visibility state.
 */
package com.example.hybridconnect.presentation.ui.screens

import androidx.compose.runtime.MutableState

internal class CloseDropdownAction(private val showDropdownMenu: MutableState<Boolean>) : (() -> Unit) {
    override fun invoke() {
        showDropdownMenu.value = false
    }
}
