package com.example.hybridconnect.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.hybridconnect.domain.enums.LoadingState
import com.example.hybridconnect.domain.model.ForwardMessage
import com.example.hybridconnect.domain.services.SmsProcessor
import com.example.hybridconnect.domain.usecase.ReadMpesaMessagesUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * File-private, so it does not clash with other files' TAG constants.
 */
private const val TAG = "ForwardMessagesViewModel"

class ForwardMessagesViewModel @Inject constructor(
    private val readMpesaMessagesUseCase: ReadMpesaMessagesUseCase,
    private val smsProcessor: SmsProcessor
) : ViewModel() {

    private val _mpesaMessages = MutableStateFlow<List<ForwardMessage>>(emptyList())
    val mpesaMessages: StateFlow<List<ForwardMessage>> = _mpesaMessages.asStateFlow()

    private val _loadingState = MutableStateFlow<LoadingState>(LoadingState.Idle)
    val loadingState: StateFlow<LoadingState> = _loadingState.asStateFlow()

    private val _sendingState = MutableStateFlow<LoadingState>(LoadingState.Idle)
    val sendingState: StateFlow<LoadingState> = _sendingState.asStateFlow()

    /**
     * Reads the latest count M-Pesa messages and forwards each; a message is marked sent once its
     * transaction reached a connected app.
     */
    fun forwardLatestMessages(count: Int) {
        viewModelScope.launch {
            _loadingState.value = LoadingState.Loading
            // Reading runs on the IO dispatcher. The list is published in full before any message
            // is processed, so all of them show as not yet sent.
            val messages = withContext(Dispatchers.IO) { readMpesaMessagesUseCase(count) }
            _mpesaMessages.value = messages
            // Messages are processed one after another, in the order they were read.
            messages.forEach { message ->
                val sent = try {
                    smsProcessor.processMessage(message.payload).isForwarded
                } catch (e: Exception) {
                    // A failure is logged and counted as not sent; the loop goes on with the next
                    // message.
                    Log.e(TAG, "Message ${message.id} not forwarded: ${e.message}")
                    false
                }
                // Replacing the list after each message lets the UI show progress one message at a
                // time. Every entry with this id is updated.
                _mpesaMessages.value = _mpesaMessages.value.map { if (it.id == message.id) it.copy(isSent = sent) else it }
            }
            // Set after every message has been tried, sent or not.
            _loadingState.value = LoadingState.Success
        }
    }

    /**
     * Drops the sent messages from the list; unsent ones stay for another try.
     */
    fun clearSentMpesaMessages() {
        _sendingState.value = LoadingState.Loading
        // Unsent messages keep their place, so a later forward can try them again.
        _mpesaMessages.value = _mpesaMessages.value.filterNot { it.isSent }
        _sendingState.value = LoadingState.Success
    }
}
