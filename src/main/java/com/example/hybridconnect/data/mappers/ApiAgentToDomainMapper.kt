package com.example.hybridconnect.data.mappers

import com.example.hybridconnect.data.remote.api.response.ApiAgent
import com.example.hybridconnect.domain.model.Agent
import java.util.UUID

fun ApiAgent.toDomain() = Agent(
    id = UUID.fromString(userId),
    firstName = name.getFirstName(),
    lastName = name.getLastName(),
    phoneNumber = phone,
    email = email,
    pin = pin,
)

/**
 * "Jane Mary Doe" yields "Jane"; an empty name yields "".
 */
private fun String.getFirstName(): String {
    return split(" ")[0]
}

/**
 * The text after the last space is kept, so "Jane Mary Doe" gives "Doe" and a name with no space gives "".
 */
private fun String.getLastName(): String {
    return if (this.contains(" ")) {
        substringAfterLast(" ")
    } else ""
}
