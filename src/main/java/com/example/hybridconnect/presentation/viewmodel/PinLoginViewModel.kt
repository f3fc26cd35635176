package com.example.hybridconnect.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.hybridconnect.domain.enums.LoadingState
import com.example.hybridconnect.domain.repository.AuthRepository
import com.example.hybridconnect.domain.usecase.LoginCoordinator
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Email and PIN sign-in; loginState turns Success once the agent is stored.
 */
class PinLoginViewModel @Inject constructor(
    private val loginCoordinator: LoginCoordinator,
    private val authRepository: AuthRepository
) : ViewModel() {

    private val _email = MutableStateFlow("")
    val email: StateFlow<String> = _email.asStateFlow()

    private val _pin = MutableStateFlow("")
    val pin: StateFlow<String> = _pin.asStateFlow()

    private val _loginState = MutableStateFlow<LoadingState>(LoadingState.Idle)
    val loginState: StateFlow<LoadingState> = _loginState.asStateFlow()

    init {
        // Prefills the email from the stored agent, if there is one; with no stored agent the
        // field stays empty.
        viewModelScope.launch { authRepository.fetchAgent()?.let { _email.value = it.email } }
    }

    fun updateEmail(email: String) {
        _email.value = email
    }

    fun updatePin(pin: String) {
        _pin.value = pin
    }

    fun login() {
        // Blank input is rejected before anything is launched, so loginState goes straight to
        // Error without passing through Loading.
        if (_email.value.isBlank() || _pin.value.isBlank()) {
            _loginState.value = LoadingState.Error("Email and PIN are required")
            return
        }
        viewModelScope.launch {
            _loginState.value = LoadingState.Loading
            _loginState.value = try {
                // Only the email is trimmed; the PIN is sent as typed. Any exception becomes Error
                // carrying its message.
                loginCoordinator(_email.value.trim(), _pin.value)
                LoadingState.Success
            } catch (e: Exception) {
                LoadingState.Error(e.message ?: "Login failed")
            }
        }
    }
}
