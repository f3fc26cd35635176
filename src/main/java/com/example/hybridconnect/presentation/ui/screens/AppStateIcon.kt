/*
 * Draws the app's pause or resume icon from a shared AppState holder, picking the icon and its
 * accessibility text from the same check.
 */
package com.example.hybridconnect.presentation.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.hybridconnect.domain.enums.AppState

@Composable
fun AppStateIcon(
    appState: State<AppState>
) {
    // Reading appState.value here makes the icon redraw when the state changes; only STATE_RUNNING
    // gives Pause, and every other state gives PlayArrow with Resume App.
    Icon(
        imageVector = if (appState.value == AppState.STATE_RUNNING) {
            Icons.Default.Pause
        }
        else { Icons.Default.PlayArrow },

        contentDescription = if (appState.value == AppState.STATE_RUNNING) {
            "Pause App"
        }
        else { "Resume App" },

        tint = MaterialTheme.colorScheme.onSurface
    )
}
