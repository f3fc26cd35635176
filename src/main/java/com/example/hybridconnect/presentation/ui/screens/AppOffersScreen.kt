package com.example.hybridconnect.presentation.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.hybridconnect.domain.utils.SnackbarManager
import com.example.hybridconnect.presentation.viewmodel.AppOffersViewModel
import java.util.UUID

/**
 * Edits one of a connected app's offers; saving goes through the hub.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppOffersScreen(
    connectId: String,
    offerId: String,
    navController: NavHostController,
    viewModel: AppOffersViewModel = hiltViewModel()
) {
    val scope = rememberCoroutineScope()
    val form by viewModel.offerFormState.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val isDeleting by viewModel.isDeleting.collectAsState()
    val snackbarMessage by viewModel.snackbarMessage.collectAsState()
    val saveSuccess by viewModel.saveSuccess.collectAsState()
    val deleteSuccess by viewModel.deleteSuccess.collectAsState()

    // Runs when the screen enters composition and again only if either id changes. The connect id
    // is set first, then the offer is looked up.
    LaunchedEffect(connectId, offerId) {
        viewModel.initializeWithConnectId(connectId)
        // runCatching turns the exception from a malformed id into null, so a bad route argument
        // skips the lookup instead of crashing.
        runCatching { UUID.fromString(offerId) }.getOrNull()?.let { viewModel.getOfferById(it) }
    }
    // Cleared once posted, so the same text can be shown again later.
    LaunchedEffect(snackbarMessage) {
        snackbarMessage?.let {
            SnackbarManager.showMessage(scope, it)
            viewModel.resetSnackbarMessage()
        }
    }
    // A save only resets its flag; the screen stays open, unlike after a delete.
    LaunchedEffect(saveSuccess) { if (saveSuccess) viewModel.resetSaveSuccess() }
    // The flag is cleared before popping, so one delete cannot pop the back stack twice.
    LaunchedEffect(deleteSuccess) {
        if (deleteSuccess) {
            viewModel.resetDeleteSuccess()
            navController.popBackStack()
        }
    }

    Scaffold(
        topBar = { TopAppBar(title = { Text("App Offer") }, navigationIcon = { BackButtonContent(navController).invoke() }) }
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            OutlinedTextField(
                value = form.name, onValueChange = viewModel::updateName,
                label = { Text("Name") }, singleLine = true, modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = form.ussdCode, onValueChange = viewModel::updateUssdCode,
                label = { Text("USSD code") }, singleLine = true, modifier = Modifier.fillMaxWidth()
            )
            // Price stays raw text. The Number keyboard is only a hint, so the field can still be
            // empty or hold non-digits.
            OutlinedTextField(
                value = form.price, onValueChange = viewModel::updatePrice,
                label = { Text("Price") }, singleLine = true, modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Active", modifier = Modifier.weight(1f))
                Switch(checked = form.isActive, onCheckedChange = viewModel::updateIsActive)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Disabled while isLoading, so a save cannot be sent twice; Delete is gated
                // separately by isDeleting.
                Button(onClick = { viewModel.saveOffer(connectId) }, enabled = !isLoading) {
                    Text(if (isLoading) "Saving..." else "Save")
                }
                OutlinedButton(onClick = viewModel::deleteOffer, enabled = !isDeleting) { Text("Delete") }
            }
        }
    }
}
