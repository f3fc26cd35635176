/*
 * Exception for a rejected sender, carrying only the message it is given.
 */
package com.example.hybridconnect.domain.exception

class InvalidSenderException(message: String): Exception(message)
