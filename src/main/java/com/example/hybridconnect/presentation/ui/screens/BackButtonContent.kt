/*
 * Supplies a back-arrow icon button as composable content. Tapping it pops the top destination off
 * the given navigation controller's back stack.
 */
package com.example.hybridconnect.presentation.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

internal class BackButtonContent(private val navController: NavHostController) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // The Boolean result of popBackStack is ignored, so a tap with nothing to pop does nothing
        // more.
        IconButton(onClick = { navController.popBackStack() }) {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Back"
            )
        }
    }
}
