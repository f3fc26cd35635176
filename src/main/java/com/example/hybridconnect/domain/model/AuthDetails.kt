/*
 * Bundles an auth token with the Agent it belongs to as one immutable value.
 */
package com.example.hybridconnect.domain.model

data class AuthDetails(
    val token: String,
    val agent: Agent
)
