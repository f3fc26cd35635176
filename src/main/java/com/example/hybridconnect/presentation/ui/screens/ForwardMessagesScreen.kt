package com.example.hybridconnect.presentation.ui.screens

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.hybridconnect.domain.enums.LoadingState
import com.example.hybridconnect.presentation.viewmodel.ForwardMessagesViewModel
import kotlinx.coroutines.launch

/**
 * Lists the M-Pesa messages held by the view model, forwards the latest N on request and calls
 * clearSentMpesaMessages from Clear All. The modifier applies to the content column, not to the
 * Scaffold.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ForwardMessagesScreen(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    viewModel: ForwardMessagesViewModel = hiltViewModel()
) {
    // Only the back button uses this scope. A launch still pending when the screen leaves
    // composition is cancelled.
    val coroutineScope = rememberCoroutineScope()
    // Each emission of these flows recomposes the screen. The list and both buttons always reflect
    // the latest ViewModel state.
    val mpesaMessages by viewModel.mpesaMessages.collectAsState()
    // LoadingState.Loading must stay an object, because below it is used both as a value, with !=,
    // and as a type, with is.
    val loadingState by viewModel.loadingState.collectAsState()
    val sendingState by viewModel.sendingState.collectAsState()
    // Defaults to 500 and is kept across recompositions only; `remember` does not keep it through
    // a configuration change. The raw text is read only when Forward is clicked, so the field can
    // hold any string until then.
    val messageCount = remember { mutableStateOf(TextFieldValue("500")) }

    // The content lambda's paddingValues are applied before the Column's own 16.dp, so nothing is
    // drawn under the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Forward M-Pesa Messages") },
                navigationIcon = {
                    IconButton(
                        onClick = {
                            coroutineScope.launch {
                                // navigateUp does nothing and returns false when there is no
                                // destination to go up to.
                                navController.navigateUp() // Navigate back
                            }
                        }
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Back"
                        )
                    }
                }
            )
        },
        content = { paddingValues ->
            Column(
                modifier = modifier
                    .padding(paddingValues)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Message Count Input
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // On Forward the text goes through toIntOrNull, which does not trim. "500"
                    // gives 500, while " 500", "5a" and "3000000000" give null, and then the click
                    // does nothing. "0" and "-5" pass and reach forwardLatestMessages unchanged.
                    TextField(
                        value = messageCount.value,
                        onValueChange = { messageCount.value = it },
                        label = { Text("Number of messages:") },
                        modifier = Modifier.width(150.dp)
                    )

                    // This spacer and the one after the Forward button take equal weight. The
                    // leftover row width is therefore split evenly around the Forward button.
                    Spacer(modifier = Modifier.weight(1F))

                    // Forward & Clear Buttons
                    Button(
                        onClick = { messageCount.value.text.toIntOrNull()?.let { viewModel.forwardLatestMessages(it) } },
                        enabled = loadingState != LoadingState.Loading,
                        content = {
                            AnimatedContent(
                                targetState = loadingState is LoadingState.Loading,
                                transitionSpec = {
                                    fadeIn() + scaleIn() togetherWith fadeOut()
                                },
                                content = { isLoading ->
                                    if (isLoading) {
                                        // The 14.dp spinner and 2.dp stroke replace the label
                                        // inside the button. `onPrimary` matches the content
                                        // colour of a filled Button, so the spinner contrasts with
                                        // the button background.
                                        CircularProgressIndicator(
                                            modifier = Modifier.size(14.dp),
                                            color = MaterialTheme.colorScheme.onPrimary,
                                            strokeWidth = 2.dp
                                        )
                                    } else {
                                        // Shown for every state other than Loading, including
                                        // idle, success and error. The AnimatedContent target is
                                        // only a boolean.
                                        Text("Forward")
                                    }
                                }
                            )
                        }
                    )

                    Spacer(modifier = Modifier.weight(1F))

                    // Clear All is gated on `sendingState`, not `loadingState`. This lets clearing
                    // and forwarding each show and block their own progress independently.
                    OutlinedButton(
                        onClick = { viewModel.clearSentMpesaMessages() },
                        enabled = sendingState != LoadingState.Loading,
                        content = {
                            AnimatedContent(
                                targetState = sendingState is LoadingState.Loading,
                                transitionSpec = {
                                    fadeIn() + scaleIn() togetherWith fadeOut()
                                },
                                content = { isLoading ->
                                    if (isLoading) {
                                        // This spinner uses primary rather than onPrimary. An
                                        // OutlinedButton has no filled container and its content
                                        // defaults to the primary colour, so the spinner matches
                                        // the Clear All label.
                                        CircularProgressIndicator(
                                            modifier = Modifier.size(14.dp),
                                            color = MaterialTheme.colorScheme.primary,
                                            strokeWidth = 2.dp
                                        )
                                    } else {
                                        // Swapped for a spinner while `sendingState` is Loading,
                                        // using the same animation as the Forward button.
                                        Text("Clear All")
                                    }
                                }
                            )
                        }
                    )
                }

                // 16.dp separates the buttons row from the heading; the 8.dp spacer below
                // separates the heading from the list.
                Spacer(modifier = Modifier.height(16.dp))

                // The heading is shown even when mpesaMessages is empty; the list below then has
                // no rows and no placeholder text.
                Text("M-Pesa Messages")

                Spacer(modifier = Modifier.height(8.dp))

                // Main content
                LazyColumn {
                    // Each row is keyed by `message.id`, so ids must be unique within the list; a
                    // LazyColumn throws on duplicate keys. Stable keys also let Compose keep row
                    // state when the list reorders or shrinks.
                    mpesaMessages.forEach { message ->
                        item(key = message.id) {
                            // The checkbox only reflects `message.isSent`. It is disabled and has
                            // no change handler, so the user cannot toggle it here.
                            ListItem(
                                headlineContent = {
                                    Text(
                                        text = message.payload,
                                        maxLines = 2,
                                        overflow = TextOverflow.Ellipsis
                                    )
                                },
                                supportingContent = {
                                },
                                trailingContent = {
                                    Checkbox(
                                        checked = message.isSent,
                                        enabled = false,
                                        onCheckedChange = null,
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
    )
}
