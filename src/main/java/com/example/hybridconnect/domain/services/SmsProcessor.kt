package com.example.hybridconnect.domain.services

/**
 * Log tag for this file's messages, kept to one constant so every entry filters under the same
 * name.
 */
private const val TAG = "SmsProcessor"
