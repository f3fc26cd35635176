package com.example.hybridconnect.presentation.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class Spacing(
    val extraSmall: Dp = 4.dp,
    val small: Dp = 8.dp,
)

private val spacingValues = Spacing()

val MaterialTheme.spacing: Spacing
    /**
     * Read-only fits because the getter returns one shared constant and never writes to the
     * composition.
     */
    @Composable
    @ReadOnlyComposable
    get() = spacingValues
