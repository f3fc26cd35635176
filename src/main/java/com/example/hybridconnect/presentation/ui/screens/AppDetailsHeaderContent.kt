/*
 * Draws the app details header: a row with the app's connect ID followed by its name in smaller
 * text. Once loading has finished and an app is present, an online or offline label appears
 * beneath it. Both state holders are read during composition, so a change to either one redraws
 * the header.
 */
package com.example.hybridconnect.presentation.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.example.hybridconnect.domain.model.ConnectedApp

internal class AppDetailsHeaderContent(
    private val connectedApp: State<ConnectedApp?>,
    private val isLoading: MutableState<Boolean>
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column {
                Text(
                    text = buildAnnotatedString {
                        // A null app gives empty text for both the ID and the name, so the header
                        // still lays out while no app is known.
                        append(connectedApp.value?.connectId ?: "") // Application ID
                        withStyle(style = SpanStyle(fontSize = 11.sp)) {
                            append(" ${connectedApp.value?.appName ?: ""}") // Application Name
                        }
                    }
                )
                // The status label is hidden while loading and whenever no app is present. The let
                // only unwraps that same value for the block.
                if (!isLoading.value && connectedApp.value != null) {
                    connectedApp.value?.let { app ->
                        val status = if (app.isOnline) "Online" else "Offline"
                        // Online always uses a fixed green, while offline takes the error color
                        // from the current MaterialTheme color scheme.
                        val statusColor =
                            if (app.isOnline) Color.Green else MaterialTheme.colorScheme.error
                        Text(
                            text = status,
                            style = MaterialTheme.typography.labelSmall.copy(color = statusColor)
                        )
                    }
                }
            }
        }
    }
}
