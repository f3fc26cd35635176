package com.example.hybridconnect.presentation.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Icon only. The contentDescription gives screen readers a label, and the error tint marks
 * stopping as destructive.
 */
@Composable
fun StopAppFabContent() {
    Icon(
        imageVector = Icons.Default.Stop,
        contentDescription = "Stop App",
        modifier = Modifier.size(28.dp),
        tint = MaterialTheme.colorScheme.error
    )
}
