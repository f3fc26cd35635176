/*
 * Pairs an app state with its connection flag, which is the shape the disconnect collector takes.
 */
package com.example.hybridconnect.data.remote.socket

import com.example.hybridconnect.domain.enums.AppState

suspend fun observeAppStateTransform(state: AppState, isConnected: Boolean) = state to isConnected
