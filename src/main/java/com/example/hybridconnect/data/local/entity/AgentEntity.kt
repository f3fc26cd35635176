/*
 * Room row stored in the agents table.
 */
package com.example.hybridconnect.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * The id defaults to a fresh random UUID, so a new agent needs no explicit key.
 */
@Entity(tableName = "agents")
data class AgentEntity(

    @PrimaryKey(autoGenerate = false)
    val id: UUID = UUID.randomUUID(),
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
    val email: String,
    val pin: String
)
