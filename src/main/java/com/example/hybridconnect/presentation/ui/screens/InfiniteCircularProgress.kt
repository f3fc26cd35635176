package com.example.hybridconnect.presentation.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A spinner with no end, for work of unknown length.
 */
@Composable
fun InfiniteCircularProgress(modifier: Modifier = Modifier.size(24.dp), color: Color) {
    // No progress value is passed, so it spins without end. Passing a modifier replaces the
    // default 24.dp size.
    CircularProgressIndicator(modifier = modifier, color = color, strokeWidth = 2.dp)
}
