package com.example.hybridconnect.data.remote.socket

/**
 * Log tag for messages written from this file.
 */
private const val TAG = "SocketServiceImpl"
