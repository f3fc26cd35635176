package com.example.hybridconnect.presentation.ui.screens

import androidx.navigation.NavHostController
import com.example.hybridconnect.presentation.navigation.Route

/**
 * Opens the login screen with the whole back stack cleared, so Back cannot return to signed-in
 * screens.
 */
fun navigateAfterLogout(navController: NavHostController) {
    navController.navigate(Route.Login.name) {
        // Popping up to the graph's own id, inclusive, empties the stack before Login is pushed.
        popUpTo(navController.graph.id) { inclusive = true }
    }
}
