/*
 * Each call goes to ApiService and then, where needed, to local storage. loginUser only maps the
 * sign-in response, saveAgent and fetchAgent hold one agent in AgentDao, and logoutUser uses and
 * then clears the bearer token kept in SettingsRepository.
 */
package com.example.hybridconnect.data.repository

import android.util.Log
import com.example.hybridconnect.data.local.dao.AgentDao
import com.example.hybridconnect.data.mappers.toAuthDetails
import com.example.hybridconnect.data.mappers.toDomain
import com.example.hybridconnect.data.mappers.toEntity
import com.example.hybridconnect.data.remote.api.ApiService
import com.example.hybridconnect.data.remote.api.response.ApiAgent
import com.example.hybridconnect.data.remote.api.response.SignInRequest
import com.example.hybridconnect.domain.model.Agent
import com.example.hybridconnect.domain.model.AuthDetails
import com.example.hybridconnect.domain.repository.AuthRepository
import com.example.hybridconnect.domain.repository.SettingsRepository
import javax.inject.Inject

private const val TAG = "AuthRepositoryImpl"

/**
 * Signs in against the backend and keeps the signed-in agent in the agents table.
 */
class AuthRepositoryImpl @Inject constructor(
    private val apiService: ApiService,
    private val agentDao: AgentDao,
    private val settingsRepository: SettingsRepository
) : AuthRepository {

    /**
     * Failures from the call or from bodyOrThrow reach the caller. Nothing is stored here, so
     * saveAgent has to be called separately with the signed-in agent.
     */
    override suspend fun loginUser(email: String, pin: String): AuthDetails =
        apiService.signIn(SignInRequest(email, pin)).bodyOrThrow().toAuthDetails()

    override suspend fun saveAgent(agent: Agent) {
        // Clearing first leaves only this agent in the table, so the single-row read in fetchAgent
        // returns it.
        agentDao.deleteAll()
        agentDao.upsert(agent.toEntity())
    }

    override suspend fun fetchAgent(): Agent? = agentDao.getAgent()?.toDomain()

    /**
     * The backend is told first; the agent and token are cleared on this phone even when it cannot
     * be reached.
     */
    override suspend fun logoutUser(agent: Agent?) {
        try {
            // The token is read before the local data is cleared below, because this request needs
            // it.
            apiService.signOut(settingsRepository.bearerToken())
        } catch (e: Exception) {
            Log.e(TAG, "Backend logout failed: ${e.message}")
        }
        agentDao.deleteAll()
        settingsRepository.saveAccessToken("")
    }

    override suspend fun registerAgent(agent: Agent) {
        apiService.registerAgent(
            ApiAgent(
                userId = agent.id.toString(),
                name = "${agent.firstName} ${agent.lastName}".trim(),
                phone = agent.phoneNumber,
                email = agent.email,
                pin = agent.pin
            )
        ).bodyOrThrow()
    }
}
