package com.example.hybridconnect.presentation.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.hybridconnect.domain.utils.SnackbarManager
import com.example.hybridconnect.presentation.viewmodel.AddConnectedAppViewModel

/**
 * The connected apps, and a form that adds one by connectId and name.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ManageAppsScreen(
    navController: NavHostController,
    viewModel: AddConnectedAppViewModel = hiltViewModel()
) {
    val scope = rememberCoroutineScope()
    // Starts with an empty list until the repository's first emission, so the list is briefly
    // empty.
    val apps by viewModel.connectedApps.collectAsState(initial = emptyList())
    val snackbarMessage by viewModel.snackbarMessage.collectAsState()
    // Form text lives in remember, not in the view model, so it is lost when this screen leaves
    // composition.
    var connectId by remember { mutableStateOf("") }
    var appName by remember { mutableStateOf("") }

    // The message is reset after showing because a StateFlow skips equal values; without the
    // reset, the same text could not show twice.
    LaunchedEffect(snackbarMessage) {
        snackbarMessage?.let {
            // Uses the composition scope, so a message that is still showing ends when this screen
            // leaves.
            SnackbarManager.showMessage(scope, it)
            viewModel.resetSnackbarMessage()
        }
    }

    Scaffold(
        topBar = { TopAppBar(title = { Text("Manage Apps") }, navigationIcon = { BackButtonContent(navController).invoke() }) }
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            OutlinedTextField(
                value = connectId,
                onValueChange = { connectId = it },
                label = { Text("Connect ID") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = appName,
                onValueChange = { appName = it },
                label = { Text("App name") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            // The view model rejects a blank connectId and shows a snackbar. The fields are
            // cleared only when connectId is not blank, so a rejected entry keeps what was typed.
            // Clearing happens before the add finishes, so a later failure shows in the snackbar
            // with the fields already empty.
            Button(onClick = {
                viewModel.addConnectedApp(connectId, appName)
                if (connectId.isNotBlank()) {
                    connectId = ""
                    appName = ""
                }
            }) { Text("Add App") }
            LazyColumn {
                // Keyed by connectId, which must be unique across the stored apps.
                items(apps, key = { it.connectId }) { app ->
                    ListItem(headlineContent = { Text(app.appName) }, supportingContent = { Text(app.connectId) })
                }
            }
        }
    }
}
