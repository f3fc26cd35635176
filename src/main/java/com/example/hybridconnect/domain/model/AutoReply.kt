/*
 * Auto-reply template of title, type and message text; isActive defaults to false, so new replies
 * start inactive.
 */
package com.example.hybridconnect.domain.model

import com.example.hybridconnect.domain.enums.AutoReplyType

data class AutoReply(
    val title: String,
    val type: AutoReplyType,
    val message: String,
    val isActive: Boolean = false
)
