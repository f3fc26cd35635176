package com.example.hybridconnect

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.example.hybridconnect.domain.repository.AuthRepository
import com.example.hybridconnect.domain.utils.SnackbarManager
import com.example.hybridconnect.presentation.navigation.Route
import com.example.hybridconnect.presentation.ui.screens.AppDetailsScreen
import com.example.hybridconnect.presentation.ui.screens.AppOffersScreen
import com.example.hybridconnect.presentation.ui.screens.ForwardMessagesScreen
import com.example.hybridconnect.presentation.ui.screens.HomeScreen
import com.example.hybridconnect.presentation.ui.screens.LoginScreen
import com.example.hybridconnect.presentation.ui.screens.ManageAppsScreen
import com.example.hybridconnect.presentation.ui.screens.Screen
import com.example.hybridconnect.presentation.viewmodel.CheckForUpdatesViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Opens on home when an agent is stored on this phone, on login otherwise. Asks for READ_SMS once as
 * it opens, since forwarding reads the phone's SMS inbox.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * Hilt injects this during super.onCreate, so it is ready inside setContent.
     */
    @Inject
    lateinit var authRepository: AuthRepository

    /**
     * Registered as a field because a result launcher must be registered before the activity
     * starts. A refusal is not acted on here.
     */
    private val requestReadSms = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is null only on a fresh start, so rotation or a restored process does
        // not ask again.
        if (savedInstanceState == null &&
            checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED
        ) {
            requestReadSms.launch(Manifest.permission.READ_SMS)
        }
        setContent {
            MaterialTheme {
                // Created here so the update check runs once the app opens.
                hiltViewModel<CheckForUpdatesViewModel>()
                // Stays null until the stored agent has been read. Until then the Scaffold body
                // draws nothing, so NavHost is built once, already with its final start route.
                val startDestination by produceState<String?>(null) {
                    value = if (authRepository.fetchAgent() != null) Route.Home.name else Route.Login.name
                }
                val snackbarHostState = remember { SnackbarHostState() }
                // The host state is remembered, so this key never changes and the collector starts
                // once.
                LaunchedEffect(snackbarHostState) {
                    // Each new message dismisses the one showing. showSnackbar suspends until its
                    // snackbar is dismissed, so it runs in its own coroutine; awaiting it here
                    // would hold back later messages.
                    SnackbarManager.messages.collect { message ->
                        snackbarHostState.currentSnackbarData?.dismiss()
                        launch { snackbarHostState.showSnackbar(message) }
                    }
                }
                Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
                    val start = startDestination ?: return@Scaffold
                    val navController = rememberNavController()
                    NavHost(navController, startDestination = start, modifier = Modifier.padding(padding)) {
                        composable(Route.Login.name) { LoginScreen(navController) }
                        composable(Route.Home.name) { HomeScreen(navController) }
                        composable(Route.ForwardMessages.name) { ForwardMessagesScreen(navController = navController) }
                        composable(Screen.ManageApps.route) { ManageAppsScreen(navController) }
                        // A missing connectId argument becomes an empty string, not null.
                        composable(Route.AppDetails.name) { entry ->
                            AppDetailsScreen(entry.arguments?.getString("connectId").orEmpty(), navController)
                        }
                        composable(Route.AppOffers.name) { entry ->
                            AppOffersScreen(
                                entry.arguments?.getString("connectId").orEmpty(),
                                entry.arguments?.getString("offerId").orEmpty(),
                                navController
                            )
                        }
                    }
                }
            }
        }
    }
}
