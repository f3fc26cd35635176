@file:JvmName("AuthRepositoryImplKt")

package com.example.hybridconnect.data.repository

/**
 * Log tag for the auth repository, visible only within this file.
 */
private const val TAG = "AuthRepositoryImpl"
