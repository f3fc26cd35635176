/*
 * Shows the dropdown menu by setting the shared menu visibility state to true.
 */
package com.example.hybridconnect.presentation.ui.screens

import androidx.compose.runtime.MutableState

internal class OpenDropdownAction(private val showDropdownMenu: MutableState<Boolean>) : (() -> Unit) {
    override fun invoke() {
        showDropdownMenu.value = true
    }
}
