/*
 * Sealed set of six app-update states, so an exhaustive when must handle each one; only
 * UpdateRequired carries download details, and only Error carries a message.
 */
package com.example.hybridconnect.domain.enums

sealed class UpdateState {
    data object Loading : UpdateState()
    data object UpToDate : UpdateState()
    data class UpdateRequired(
        val apkUrl: String,
        val changelog: String,
        val isMandatory: Boolean,
        val versionCode: String
    ) : UpdateState()
    data class Error(val message: String) : UpdateState()
    data object Downloading : UpdateState()
    data object Ready : UpdateState()
}
