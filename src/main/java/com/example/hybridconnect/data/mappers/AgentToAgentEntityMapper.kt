/*
 * Builds the stored agent row from a domain agent by copying all six fields, pin included,
 * unchanged.
 */
package com.example.hybridconnect.data.mappers

import com.example.hybridconnect.data.local.entity.AgentEntity
import com.example.hybridconnect.domain.model.Agent

fun Agent.toEntity() =
    AgentEntity(
        id = id,
        firstName = firstName,
        lastName = lastName,
        email = email,
        phoneNumber = phoneNumber,
        pin = pin,
    )
