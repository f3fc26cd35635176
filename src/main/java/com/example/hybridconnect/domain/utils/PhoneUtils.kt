package com.example.hybridconnect.domain.utils

/**
 * Kenyan numbers in any spelling (+2547..., 2547..., 07..., 7...) become 07XXXXXXXX; spaces and
 * dashes are dropped, and anything else is returned as its digits.
 */
fun String.formatPhoneToTenDigits(): String {
    val digits = filter { it.isDigit() }
    return when {
        // Example: "+254 712-345678" gives digits 254712345678, then 0712345678.
        digits.startsWith("254") && digits.length == 12 -> "0" + digits.substring(3)
        // Example: 712345678 gives 0712345678.
        digits.length == 9 -> "0$digits"
        else -> digits
    }
}
