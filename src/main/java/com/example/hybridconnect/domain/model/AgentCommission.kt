/*
 * Pairs a date, kept as a plain String, with a commission amount as a Double.
 */
package com.example.hybridconnect.domain.model

data class AgentCommission(val date: String, val amount: Double)
