/*
 * Builds auth details from a sign-in response, keeping the token and mapping the nested agent to
 * the domain model.
 */
package com.example.hybridconnect.data.mappers

import com.example.hybridconnect.data.remote.api.response.SignInResponse
import com.example.hybridconnect.domain.model.AuthDetails

fun SignInResponse.toAuthDetails() =
    AuthDetails(
        token = token,
        agent = agent.toDomain(),
    )
