@file:JvmName("ConnectedAppRepositoryImplKt")

package com.example.hybridconnect.data.repository

/**
 * Log tag for the connected-app repository, visible only within this file.
 */
private const val TAG = "ConnectedAppRepository"
