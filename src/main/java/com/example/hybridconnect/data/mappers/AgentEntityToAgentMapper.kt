/*
 * Copies all six stored agent fields, pin included, into the domain agent without changing any
 * value.
 */
package com.example.hybridconnect.data.mappers

import com.example.hybridconnect.data.local.entity.AgentEntity
import com.example.hybridconnect.domain.model.Agent

fun AgentEntity.toDomain() =
    Agent(
        id = id,
        firstName = firstName,
        lastName = lastName,
        phoneNumber = phoneNumber,
        email = email,
        pin = pin,
    )
