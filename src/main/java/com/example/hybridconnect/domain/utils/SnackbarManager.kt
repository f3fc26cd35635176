package com.example.hybridconnect.domain.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Screens post messages here; the activity's snackbar host shows them, so a message outlives the
 * screen that posted it (logout navigates away at once).
 */
object SnackbarManager {
    /**
     * Unlimited capacity, so send never suspends and unread messages wait in order.
     */
    private val _messages = Channel<String>(Channel.UNLIMITED)
    val messages: Flow<String> = _messages.receiveAsFlow()

    fun showMessage(scope: CoroutineScope, message: String) {
        // UNDISPATCHED queues the message before launch returns, even if the scope is cancelled
        // just after.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { _messages.send(message) }
    }
}
