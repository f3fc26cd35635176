package com.example.hybridconnect.domain.usecase

/**
 * A file-private log tag, so it does not clash with TAG in other files.
 */
private const val TAG = "LoginCoordinator"
