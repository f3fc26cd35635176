/*
 * Turns raw message text into an SmsMessage, throwing ParseException when the text cannot be
 * parsed.
 */
package com.example.hybridconnect.domain.services.interfaces

import com.example.hybridconnect.domain.model.SmsMessage
import java.text.ParseException

interface MessageExtractor {
    @Throws(ParseException::class)
    fun extractDetails(message: String): SmsMessage
}
