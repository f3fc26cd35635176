/*
 * Holds only a file-private tag string, visible just within this file.
 */
package com.example.hybridconnect.domain.usecase

private const val TAG = "ForwardMessagesUseCase"
