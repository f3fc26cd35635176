package com.example.hybridconnect.domain.utils

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One snackbar host for the whole activity; screens post messages here.
 */
object SnackbarManager {
    val snackbarHostState = SnackbarHostState()

    fun showMessage(scope: CoroutineScope, message: String) {
        scope.launch { snackbarHostState.showSnackbar(message) }
    }
}
