/*
 * Exception type for USSD errors; its message passes unchanged to Exception.
 */
package com.example.hybridconnect.domain.exception

class UssdException(message: String): Exception(message) {
    companion object {
        private const val TAG = "UssdException"
    }
}
