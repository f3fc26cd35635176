package com.example.hybridconnect.domain.enums

/**
 * Two kinds only, one for a success and one for a failure.
 */
enum class AutoReplyType {
    SUCCESS,
    FAILED
}
