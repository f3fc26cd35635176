package com.example.hybridconnect.domain.repository

import com.example.hybridconnect.domain.model.Agent
import com.example.hybridconnect.domain.model.AuthDetails

interface AuthRepository {
    /**
     * Throws with the backend's message when the email or PIN is refused.
     */
    suspend fun loginUser(email: String, pin: String): AuthDetails
    /**
     * Replaces any agent already stored, so one agent is kept.
     */
    suspend fun saveAgent(agent: Agent)
    /**
     * The agent stored on this phone, or null when nobody is signed in.
     */
    suspend fun fetchAgent(): Agent?
    suspend fun logoutUser(agent: Agent?)
    /**
     * Throws with the backend's message when registration is refused.
     */
    suspend fun registerAgent(agent: Agent)
}
