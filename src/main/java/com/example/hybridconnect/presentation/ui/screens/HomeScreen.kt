/*
 * Renders the agent's home dashboard and wires its buttons and dialogs to HomeViewModel actions.
 * HomeScreen collects the view model's StateFlows into Compose state, so any new value redraws the
 * affected part of the screen. Two LaunchedEffects react to logout success and to snackbar
 * messages. The update flag is set during composition from updateState. The pause/resume and stop
 * buttons and the stop confirmation dialog change app state only through view model calls.
 * ShowUpdateDialog is a private dialog whose labels follow the current UpdateState.
 */
package com.example.hybridconnect.presentation.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.hybridconnect.domain.enums.AppState
import com.example.hybridconnect.domain.enums.LoadingState
import com.example.hybridconnect.domain.enums.TransactionStatus
import com.example.hybridconnect.domain.enums.UpdateState
import com.example.hybridconnect.domain.utils.SnackbarManager
import com.example.hybridconnect.presentation.viewmodel.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Screen entry point; the view model comes from Hilt when the caller does not pass one, and the
 * navController is shared with the drawer, the settings button and the list content.
 */
@Composable
fun HomeScreen(
    navController: NavHostController,
    viewModel: HomeViewModel = hiltViewModel()
) {
    // This scope belongs to the composition and is handed to SnackbarManager from both effects
    // below, so message coroutines are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    val agentFirstName by viewModel.agentFirstName.collectAsState()
    val greetings by viewModel.greetings.collectAsState()
    val appState by viewModel.appState.collectAsState()
    val isConnected by viewModel.isConnected.collectAsState()
    val connectedApps by viewModel.connectedApps.collectAsState()
    val transactionStatusCounts by viewModel.transactionStatusCounts.collectAsState()
    val connectedOffersCount by viewModel.connectedOffersCount.collectAsState()
    // Held with remember, so it survives recomposition but not a configuration change; only the
    // stop FAB sets it to true, and the dialog's buttons and dismiss set it back to false.
    var showStopAppWarningDialog by remember { mutableStateOf(false) }
    val logoutSuccess by viewModel.logoutSuccess.collectAsState()
    val snackbarMessage by viewModel.snackbarMessage.collectAsState()
    val updateState by viewModel.updateState.collectAsState()
    // Unlike the stop flag, this is also written during composition by the when block below
    // whenever updateState is UpdateRequired or UpToDate.
    var showUpdateAppDialog by remember { mutableStateOf(false) }
    val connectionLoadingState by viewModel.connectionLoadingState.collectAsState()
    // The values of transactionStatusCounts are per-key maps from status to count, and only their
    // PENDING entries are added up; for example {a: {PENDING 2, SUCCESS 5}, b: {PENDING 3}} gives
    // 5, and an empty map gives 0.
    val pendingMessagesCount = transactionStatusCounts
        .values
        .flatMap { counts -> counts.entries }
        .filter { (status, _) -> status == TransactionStatus.PENDING }
        .sumOf { (_, count) -> count }

    // Handle update availability
    when (updateState) {
        is UpdateState.UpdateRequired -> {
            // An explicit cast is needed because updateState is a delegated property, which Kotlin
            // cannot smart cast even after the is check.
            val updateRequired = updateState as UpdateState.UpdateRequired
            // A non-mandatory update leaves the flag as it is, so optional updates never open the
            // dialog from here.
            if (updateRequired.isMandatory)
                showUpdateAppDialog = true
        }
        UpdateState.UpToDate -> {
            // Downloading, Ready and any other state fall through to else and leave the flag
            // untouched, so a dialog that is already open stays open while the update progresses.
            showUpdateAppDialog = false
        }
        else -> {}
    }

    // Handle logout success
    LaunchedEffect(logoutSuccess) {
        // The effect restarts only when logoutSuccess changes, and a false value does nothing, so
        // navigation happens once per transition to true.
        if (logoutSuccess) {
            // The message is launched in the composition scope before navigation starts.
            SnackbarManager.showMessage(scope, "Logout Success")
            // Navigation with the NavHostController is switched onto the main dispatcher.
            withContext(Dispatchers.Main) {
                navigateAfterLogout(navController)
            }
        }
    }

    // Handle snackbar messages
    LaunchedEffect(snackbarMessage) {
        // A null value means no message is waiting.
        snackbarMessage?.let {
            SnackbarManager.showMessage(scope, it)
            // Clearing the message after showing it changes the effect key; without that, posting
            // the same text again would leave the key equal and the effect would not rerun.
            viewModel.resetSnackbarMessage()
        }
    }

    // The drawer scaffold fills the box, and the FAB column added after it is drawn on top,
    // anchored at the bottom end.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The title joins the two flows with a comma, for example greetings "Hello" and a first
        // name give "Hello, " followed by that name.
        DrawerScaffoldScreen(
            navController = navController,
            title = "$greetings, $agentFirstName",
            onLogout = { viewModel.logoutUser() },
            content = {
                Column(
                    modifier = Modifier.fillMaxHeight() // lets LazyColumn fill height
                ) {
                    // Header Section
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The title is centred in the box while the full-width Row below pushes
                        // its icons to the right edge, so the two overlap without moving each
                        // other.
                        Text(
                            modifier = Modifier.align(Alignment.Center),
                            text = "Connected Apps",
                            style = MaterialTheme.typography.titleMedium.copy(
                                color = MaterialTheme.colorScheme.secondary
                            )
                        )
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterEnd),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.End
                        ) {
                            // Tapping starts a connection check; while connectionLoadingState is
                            // CHECKING_CONNECTION a spinner takes the icon's place inside the same
                            // 24dp area.
                            IconButton(onClick = { viewModel.checkHubConnectionWithLoading() }) {
                                Box(contentAlignment = Alignment.Center) {
                                    when (connectionLoadingState) {
                                        LoadingState.CHECKING_CONNECTION -> {
                                            InfiniteCircularProgress(
                                                modifier = Modifier.size(24.dp),
                                                color = MaterialTheme.colorScheme.secondary
                                            )
                                        }
                                        else -> {
                                            // When not checking, the refresh icon doubles as a
                                            // status light: the secondary colour when isConnected
                                            // is true, the error colour otherwise.
                                            Icon(
                                                imageVector = Icons.Filled.Refresh,
                                                contentDescription = "Check connection",
                                                tint = if (isConnected) MaterialTheme.colorScheme.secondary
                                                else MaterialTheme.colorScheme.error
                                            )
                                        }
                                    }
                                }
                            }

                            Spacer(modifier = Modifier.width(8.dp))

                            // Opens the ManageApps route on the shared back stack.
                            IconButton(onClick = {
                                navController.navigate(Screen.ManageApps.route)
                            }) {
                                Icon(
                                    imageVector = Icons.Filled.Settings,
                                    contentDescription = "Settings",
                                    tint = MaterialTheme.colorScheme.secondary
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(4.dp))

                    // Pending Messages count
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The count is bold and the label smaller, so 5 pending entries read as a
                        // bold "5" followed by " Pending Messages" at 12sp.
                        Text(
                            text = buildAnnotatedString {
                                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                    append(pendingMessagesCount.toString())
                                }
                                withStyle(SpanStyle(fontSize = 12.sp)) {
                                    append(" Pending Messages")
                                }
                            }
                        )
                    }

                    // The LazyColumn below uses weight(1f) inside the fillMaxHeight Column, so it
                    // takes whatever height the header rows leave and scrolls within it.
                    Spacer(modifier = Modifier.height(8.dp))

                    // --- LazyColumn (fills remaining space) ---
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .weight(1f) ,

                        content = {
                            getHomeScreenLazyContent(
                                connectedApps = connectedApps,
                                offersCount = connectedOffersCount,
                                transactionStatusCounts = transactionStatusCounts,
                                navController = navController,
                            ).invoke(this)
                        }
                    )
                }
            }
        )

        // Stacks the optional stop button above the pause/resume button; the stop button and its
        // spacer exist only while appState is STATE_PAUSED.
        Column(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp, bottom = 32.dp)
        ) {
            // Stop App FAB (shown only when paused)
            if (appState == AppState.STATE_PAUSED) {
                // This button does not stop anything itself; it opens a confirmation dialog that
                // calls stopApp.
                FloatingActionButton(
                    onClick = {
                        showStopAppWarningDialog = true
                    },
                    modifier = Modifier
                        .border(
                            2.dp,
                            MaterialTheme.colorScheme.onPrimaryContainer,
                            RoundedCornerShape(16.dp)
                        )
                        .background(Color.Transparent),
                    containerColor = Color.Transparent,
                    elevation = FloatingActionButtonDefaults.elevation(
                        defaultElevation = 50.dp
                    )
                ) {
                    // The button's visible content comes from StopAppFabContent, while its
                    // transparent container and border are set here.
                    StopAppFabContent()
                }
                // This spacer sits inside the paused branch, so the 12dp gap disappears together
                // with the stop button.
                Spacer(modifier = Modifier.height(12.dp))
            }

            // Primary FAB (Pause/Resume)
            FloatingActionButton(
                onClick = { viewModel.toggleAppState() },
                modifier = Modifier
                    .border(
                        2.dp,
                        MaterialTheme.colorScheme.onPrimaryContainer,
                        RoundedCornerShape(16.dp)
                    )
                    .align(Alignment.CenterHorizontally),
                containerColor = Color.Transparent,
                elevation = FloatingActionButtonDefaults.elevation(
                    defaultElevation = 50.dp
                )
            ) {
                // Only STATE_RUNNING shows Pause; every other state, paused included, shows
                // PlayArrow labelled "Resume App", and the tap always goes to toggleAppState.
                Icon(
                    imageVector = if (appState == AppState.STATE_RUNNING)
                        Icons.Default.Pause else Icons.Default.PlayArrow,
                    contentDescription = if (appState == AppState.STATE_RUNNING)
                        "Pause App" else "Resume App",
                    modifier = Modifier.size(28.dp),
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
        }
    }
    // Confirm before stopping the app
    if (showStopAppWarningDialog) {
        // Dismissing by tapping outside or Cancel only closes the dialog; stopApp runs
        // solely on Confirm.
        AlertDialog(
            onDismissRequest = { showStopAppWarningDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.stopApp()
                    showStopAppWarningDialog = false
                }) {
                    // The confirm label uses the error colour to mark it as the destructive
                    // choice.
                    Text(
                        text = "Confirm",
                        color = MaterialTheme.colorScheme.error
                    )
                }
            },
            dismissButton = {
                TextButton(onClick = { showStopAppWarningDialog = false }) {
                    // Cancel only clears the flag and makes no view model call.
                    Text("Cancel")
                }
            },
            title = {
                Text("App Will Be Stopped..")
            },
            text = {
                Text(
                    text = "You are about to completely stop this app from running in the background. Are you sure you want to proceed with stopping the App?",
                )
            }
        )
    }

    // The dialog gets the live updateState, so its texts change during a download without the flag
    // changing.
    if (showUpdateAppDialog)
        ShowUpdateDialog(
            updateState = updateState,
            onUpdate = {
                viewModel.updateApp()
            },
            onDismiss = {
                viewModel.hideShowUpdateDialog()
            }
        )

}


/**
 * Update prompt whose onDismissRequest is empty, so back presses and outside taps do nothing; it
 * closes only when the caller stops showing it.
 */
@Composable
private fun ShowUpdateDialog(
    updateState: UpdateState,
    onUpdate: () -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            Button(
                onClick = onUpdate
            ) {
                // onUpdate is wired in every state, so pressing "Updating..." during a download
                // still calls the update action; Ready shows "Install" and every other state shows
                // "Update".
                Text(
                    text = when (updateState) {
                        is UpdateState.Downloading -> "Updating..."
                        is UpdateState.Ready -> "Install"
                        else -> "Update"
                    }
                )
            }
        },
        dismissButton = {
            OutlinedButton(
                onClick = onDismiss,
                modifier = Modifier.wrapContentHeight()
            ) {
                // "Later" only runs onDismiss; whether the dialog then disappears depends on what
                // the caller does with it.
                Text("Later")
            }
        },
        title = {
            Text(
                text = "Update Available"
            )
        },
        text = {
            Text(
                text = when (updateState) {
                    is UpdateState.UpdateRequired ->
                        "A new version is available. We advise you deactivate/remove the SIM card receiving messages to avoid missed transactions"

                    is UpdateState.Downloading ->
                        "Downloading Update. Please wait."

                    else ->
                        "A new version is available. Please update for better experience."
                }
            )
        }
    )
}
