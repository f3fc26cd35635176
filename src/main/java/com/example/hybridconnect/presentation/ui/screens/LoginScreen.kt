package com.example.hybridconnect.presentation.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.hybridconnect.domain.enums.LoadingState
import com.example.hybridconnect.presentation.navigation.Route
import com.example.hybridconnect.presentation.viewmodel.PinLoginViewModel

/**
 * Email and PIN sign-in; on success home replaces this screen.
 */
@Composable
fun LoginScreen(
    navController: NavHostController,
    viewModel: PinLoginViewModel = hiltViewModel()
) {
    val email by viewModel.email.collectAsState()
    val pin by viewModel.pin.collectAsState()
    val loginState by viewModel.loginState.collectAsState()

    // Keyed on loginState, so this runs again on every state change, but it navigates only on
    // Success.
    LaunchedEffect(loginState) {
        if (loginState == LoadingState.Success) {
            navController.navigate(Route.Home.name) {
                // Removing Login from the back stack means Back from home leaves the app instead
                // of showing the sign-in form again.
                popUpTo(Route.Login.name) { inclusive = true }
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Sign in", style = MaterialTheme.typography.headlineSmall)
        OutlinedTextField(
            value = email,
            onValueChange = viewModel::updateEmail,
            label = { Text("Email") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        OutlinedTextField(
            value = pin,
            onValueChange = viewModel::updatePin,
            label = { Text("PIN") },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            modifier = Modifier.fillMaxWidth()
        )
        // Disabled while a sign-in is in flight, so repeated taps cannot start a second login.
        Button(
            onClick = viewModel::login,
            enabled = loginState != LoadingState.Loading,
            modifier = Modifier.fillMaxWidth()
        ) {
            // The label follows loginState; the Error state shows its message below and brings
            // back "Login".
            Text(if (loginState == LoadingState.Loading) "Signing in..." else "Login")
        }
        (loginState as? LoadingState.Error)?.let {
            // Shown only while the state is Error; any other state hides it.
            Text(it.message, color = MaterialTheme.colorScheme.error)
        }
    }
}
