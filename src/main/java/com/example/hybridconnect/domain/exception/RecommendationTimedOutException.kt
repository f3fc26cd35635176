/*
 * Keeps the raw msg as a property, while the exception's message wraps it in fixed prefix text.
 */
package com.example.hybridconnect.domain.exception

class RecommendationTimedOutException(val msg: String) : Exception("Recommendation timed with message $msg")
