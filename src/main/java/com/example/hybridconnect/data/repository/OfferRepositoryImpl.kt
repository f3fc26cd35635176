package com.example.hybridconnect.data.repository

/**
 * Log tag for messages from this file.
 */
private const val TAG = "OfferRepositoryImpl"
