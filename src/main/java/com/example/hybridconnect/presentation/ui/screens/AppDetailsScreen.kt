package com.example.hybridconnect.presentation.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.hybridconnect.domain.enums.AppState
import com.example.hybridconnect.domain.model.HybridOffer
import com.example.hybridconnect.domain.utils.SnackbarManager
import com.example.hybridconnect.presentation.viewmodel.AppDetailsViewModel

/**
 * One connected app: header, state and menu in the top bar, airtime, and two pages: the app's own
 * offers and the catalogue offers that can be linked to it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppDetailsScreen(
    connectId: String,
    navController: NavHostController,
    viewModel: AppDetailsViewModel = hiltViewModel()
) {
    // Keyed on connectId: the app loads when the screen enters composition, and again only when
    // the id changes, not on recomposition.
    LaunchedEffect(connectId) { viewModel.loadApp(connectId) }
    val scope = rememberCoroutineScope()
    // connectedApp and appState stay State objects because the header and the state icon take the
    // State and read it themselves.
    val connectedApp = viewModel.connectedApp.collectAsState()
    val appState = viewModel.appState.collectAsState()
    val loading by viewModel.isLoading.collectAsState()
    val hybridOffers by viewModel.hybridOffers.collectAsState()
    val offers by viewModel.offers.collectAsState()
    val selectedOfferIds by viewModel.selectedOfferIds.collectAsState()
    val transactionCounts by viewModel.transactionCounts.collectAsState()
    val showStopWarning by viewModel.showStopWarning.collectAsState()
    val snackbarMessage by viewModel.snackbarMessage.collectAsState()
    // Starts true and copies loading only after the effect below runs, so the first frame always
    // shows loading.
    val isLoading = remember { mutableStateOf(true) }
    LaunchedEffect(loading) { isLoading.value = loading }
    val showDropdownMenu = remember { mutableStateOf(false) }
    val showConfirmDeleteAppDialog = remember { mutableStateOf(false) }
    // Two pages: 0 is the app's own offers, 1 the catalogue. The tab indexes and the page check
    // below must use the same numbers.
    val pagerState = rememberPagerState { 2 }

    // The message is cleared once posted. The StateFlow does not emit an equal value, so without
    // the reset the same text posted twice would show only once.
    LaunchedEffect(snackbarMessage) {
        snackbarMessage?.let {
            SnackbarManager.showMessage(scope, it)
            viewModel.resetSnackbarMessage()
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { AppDetailsHeaderContent(connectedApp, isLoading).invoke() },
                navigationIcon = { BackButtonContent(navController).invoke() },
                actions = {
                    IconButton(onClick = ToggleAppStateAction(viewModel)) { AppStateIcon(appState) }
                    if (appState.value == AppState.STATE_PAUSED) {
                        // The stop button exists only while the app is paused.
                        IconButton(onClick = StopWarningAction(viewModel)) {
                            Icon(Icons.Default.Stop, contentDescription = "Stop App")
                        }
                    }
                    IconButton(onClick = SyncAppDataAction(viewModel, showDropdownMenu)) {
                        Icon(Icons.Default.Sync, contentDescription = "Sync App Data")
                    }
                    TopAppBarActions(isLoading, showDropdownMenu, showConfirmDeleteAppDialog, viewModel)
                }
            )
        }
    ) { padding ->
        Column(modifier = Modifier.padding(padding).fillMaxSize()) {
            val app = connectedApp.value
            Row(modifier = Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    // Until connectedApp has a value, both figures read 0.0.
                    Text("Airtime balance: ${app?.airtimeBalance ?: 0.0}")
                    Text("Airtime used: ${app?.airtimeUsed ?: 0.0}", style = MaterialTheme.typography.bodySmall)
                    // Each entry becomes "<count> <key name in lower case>", joined by " · "; for
                    // example {A=3, B=1} gives "3 a · 1 b". An empty map shows "No transactions".
                    Text(
                        transactionCounts.entries.joinToString(" · ") { "${it.value} ${it.key.name.lowercase()}" }
                            .ifEmpty { "No transactions" },
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                TextButton(onClick = RefreshAirtimeBalanceAction(viewModel)) { Text("Refresh Balance") }
            }
            // Selection follows pagerState, so tapping a tab and swiping the pager stay in step.
            TabRow(selectedTabIndex = pagerState.currentPage) {
                Tab(selected = pagerState.currentPage == 0, onClick = ScrollToPageAction(scope, pagerState, 0), text = { Text("App Offers") })
                Tab(selected = pagerState.currentPage == 1, onClick = ScrollToPageAction(scope, pagerState, 1), text = { Text("Catalogue") })
            }
            // beyondViewportPageCount = 1 keeps the other of the two pages composed while one is
            // shown.
            HorizontalPager(state = pagerState, beyondViewportPageCount = 1, modifier = Modifier.weight(1f)) { page ->
                if (page == 0) {
                    // Until connectedApp has a value, clicks go to a no-op handler instead of
                    // opening the offer.
                    val onOfferClick: (HybridOffer) -> Unit =
                        app?.let { OfferClickHandler(navController, it) } ?: NoOpOfferHandler
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        if (hybridOffers.isEmpty()) item { Text("No offers yet; sync to fetch them", Modifier.padding(16.dp)) }
                        // Keyed by offer id, so ids must be unique within hybridOffers; LazyColumn
                        // throws on duplicate keys.
                        items(hybridOffers, key = { it.id }) { offer ->
                            ListItem(
                                modifier = Modifier.clickable { onOfferClick(offer) },
                                headlineContent = { Text(offer.name) },
                                supportingContent = { Text("Ksh ${offer.price} · ${offer.ussdCode}") },
                                trailingContent = { Text(if (offer.isActive) "Active" else "Inactive") }
                            )
                        }
                    }
                } else {
                    val onToggle = OfferToggleHandler(viewModel)
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        // The checkbox shows only what selectedOfferIds holds; a toggle changes
                        // nothing on screen until the view model updates that set.
                        items(offers, key = { it.id }) { offer ->
                            ListItem(
                                headlineContent = { Text(offer.name) },
                                supportingContent = { Text("Ksh ${offer.price}") },
                                trailingContent = {
                                    Checkbox(
                                        checked = offer.id in selectedOfferIds,
                                        onCheckedChange = { onToggle(offer.id, it) }
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    // Tapping outside the dialog and pressing Cancel go through the same action.
    if (showConfirmDeleteAppDialog.value) {
        AlertDialog(
            onDismissRequest = DismissDeleteDialogAction(showConfirmDeleteAppDialog),
            confirmButton = {
                TextButton(onClick = DeleteAppAction(viewModel, navController, showConfirmDeleteAppDialog)) {
                    Text("Delete", color = MaterialTheme.colorScheme.error)
                }
            },
            dismissButton = {
                TextButton(onClick = DismissDeleteDialogAction(showConfirmDeleteAppDialog)) { Text("Cancel") }
            },
            title = { Text("Delete App?") },
            text = { Text("This app and its links will be removed from this phone.") }
        )
    }

    // Confirm calls stopApp without clearing the flag here, so the dialog stays up until the view
    // model sets showStopWarning to false.
    if (showStopWarning) {
        AlertDialog(
            onDismissRequest = { viewModel.setShowStopWarning(false) },
            confirmButton = {
                TextButton(onClick = { viewModel.stopApp() }) {
                    Text("Confirm", color = MaterialTheme.colorScheme.error)
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.setShowStopWarning(false) }) { Text("Cancel") }
            },
            title = { Text("App Will Be Stopped..") },
            text = { Text("The connected app will stop processing offers until it is started again.") }
        )
    }
}
