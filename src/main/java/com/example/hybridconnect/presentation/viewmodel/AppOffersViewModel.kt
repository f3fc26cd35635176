/*
 * Backs a form for creating or editing one offer. The form's fields live in one immutable state
 * object that every edit replaces with a copy. getOfferById fills that object from the repository.
 * saveOffer validates it, builds a HybridOffer and sends it through the socket service, then
 * reports the collected result. Loading, deleting, save success, delete success and a snackbar
 * message are each exposed as read-only state flows. The success flags and the message stay set
 * until the UI calls the matching reset method.
 */
package com.example.hybridconnect.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.hybridconnect.domain.model.HybridOffer
import com.example.hybridconnect.domain.repository.HybridOfferRepository
import com.example.hybridconnect.domain.services.SocketService

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AppOffersViewModel @Inject constructor(
    private val hybridOfferRepository: HybridOfferRepository,
    private val socketService: SocketService
) : ViewModel() {
    
    private val _offerFormState = MutableStateFlow(HybridOfferFormState())
    val offerFormState: StateFlow<HybridOfferFormState> = _offerFormState.asStateFlow()
    
    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()
    
    private val _snackbarMessage = MutableStateFlow<String?>(null)
    val snackbarMessage = _snackbarMessage.asStateFlow()
    
    // Set once an existing offer has been loaded into the form
    private var isUpdate = false
    
    // Track when offer is saved successfully
    private val _saveSuccess = MutableStateFlow(false)
    val saveSuccess = _saveSuccess.asStateFlow()
    
    // For deleting an offer
    private val _isDeleting = MutableStateFlow(false)
    val isDeleting = _isDeleting.asStateFlow()
    
    private val _deleteSuccess = MutableStateFlow(false)
    val deleteSuccess = _deleteSuccess.asStateFlow()
    
    /**
     * Initialize the form's app ID with the connect ID
     */
    fun initializeWithConnectId(connectId: String) {
        // Only appId changes and the other fields already typed are kept; calling this after
        // getOfferById replaces the appId that was loaded.
        _offerFormState.value = _offerFormState.value.copy(appId = connectId)
    }
    
    /**
     * Load an existing offer by ID
     */
    fun getOfferById(id: UUID) {
        viewModelScope.launch {
            _isLoading.value = true
            try {
                val offer = hybridOfferRepository.getOfferById(id)
                // A null result leaves the form as it was and only posts a message.
                if (offer != null) {
                    // Update form with offer data
                    _offerFormState.value = HybridOfferFormState(
                        id = offer.id,
                        appId = offer.appId,
                        name = offer.name,
                        ussdCode = offer.ussdCode,
                        price = offer.price.toString(),
                        isActive = offer.isActive
                    )
                    isUpdate = true
                } else {
                    _snackbarMessage.value = "Offer not found"
                }
            } catch (e: Exception) {
                _snackbarMessage.value = "Error loading offer: ${e.message}"
            } finally {
                // The finally block clears loading whether the lookup succeeded, returned null or
                // threw.
                _isLoading.value = false
            }
        }
    }
    
    fun updateName(name: String) {
        _offerFormState.value = _offerFormState.value.copy(name = name)
    }
    
    fun updateUssdCode(ussdCode: String) {
        _offerFormState.value = _offerFormState.value.copy(ussdCode = ussdCode)
    }
    
    fun updatePrice(priceString: String) {
        // The price stays as raw text while editing and is converted to a number only when saving.
        _offerFormState.value = _offerFormState.value.copy(price = priceString)
    }
    
    fun updateIsActive(isActive: Boolean) {
        _offerFormState.value = _offerFormState.value.copy(isActive = isActive)
    }
    
    /**
     * Save an offer through the socket service
     */
    fun saveOffer(connectId: String) {
        // Validation runs synchronously before any coroutine starts, so a failing form only sets a
        // snackbar message and never touches loading or saveSuccess.
        if (!validateForm()) {
            return
        }
        
        viewModelScope.launch {
            _isLoading.value = true
            // Clearing the flag first keeps a true left over from an earlier save from being read
            // as the result of this one.
            _saveSuccess.value = false
            
            try {
                val currentState = _offerFormState.value
                // price.toInt() throws NumberFormatException for empty or non-integer text such as
                // "12.5". validateForm does not check the price, so such input ends in the catch
                // block with an "Error saving offer" message.
                val offer = HybridOffer(
                    id = currentState.id,
                    appId = currentState.appId,
                    name = currentState.name,
                    ussdCode = currentState.ussdCode,
                    price = currentState.price.toInt(),
                    isActive = currentState.isActive
                )
                
                val result = socketService.updateOffer(connectId, offer)
                
                // Set up a collector for the result Flow
                result.collect { (success, message) ->
                    _isLoading.value = false
                    // The coroutine stays inside collect until the flow finishes. Each emitted
                    // pair clears loading and posts a message, and a blank failure message falls
                    // back to the default text.
                    if (success) {
                        _saveSuccess.value = true
                        _snackbarMessage.value = "Offer saved successfully"
                    } else {
                        _snackbarMessage.value = message.ifBlank { 
                            "Failed to update offer on server"
                        }
                    }
                }
            } catch (e: Exception) {
                // There is no finally here, so loading must also be cleared on this path.
                _isLoading.value = false
                _snackbarMessage.value = "Error saving offer: ${e.message}"
            }
        }
    }

    /**
     * Delete all offers for the current app
     */
    fun deleteOffer() {
        val currentState = _offerFormState.value
        // Deletion is keyed by the form's appId, not by the offer id, and the repository call
        // removes every offer for that app.
        val id = currentState.appId
        
        // Check if we have a valid ID
        if (id.isBlank()) {
            _snackbarMessage.value = "App ID is required"
            return
        }
        
        viewModelScope.launch {
            _isDeleting.value = true
            
            try {
                hybridOfferRepository.deleteAllOffersForApp(id)
                _snackbarMessage.value = "Offer deleted successfully"
                // The success flag is set only after the repository call returns without throwing.
                _deleteSuccess.value = true
                
            } catch (e: Exception) {
                _snackbarMessage.value = "Error deleting offer: ${e.message}"
            } finally {
                _isDeleting.value = false
            }
        }
    }
    
    /**
     * Checks run in a fixed order and stop at the first blank field, so only one message is
     * posted. For example, if both name and USSD code are blank, the message is "Name is
     * required".
     */
    private fun validateForm(): Boolean {
        val currentState = _offerFormState.value
        
        if (currentState.appId.isBlank()) {
            _snackbarMessage.value = "Connect ID is required"
            return false
        }
        if (currentState.name.isBlank()) {
            _snackbarMessage.value = "Name is required"
            return false
        }
        if (currentState.ussdCode.isBlank()) {
            _snackbarMessage.value = "USSD code is required"
            return false
        }
        return true
    }
    
    /**
     * A StateFlow does not re-emit a value equal to its current one. Resetting to null after the
     * message is shown lets the same text be posted and observed again later.
     */
    fun resetSnackbarMessage() {
        _snackbarMessage.value = null
    }
    
    /**
     * Reset the save success flag
     */
    fun resetSaveSuccess() {
        _saveSuccess.value = false
    }
    
    /**
     * Reset the delete success flag
     */
    fun resetDeleteSuccess() {
        _deleteSuccess.value = false
    }
}
