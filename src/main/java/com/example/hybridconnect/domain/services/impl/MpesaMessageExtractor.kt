package com.example.hybridconnect.domain.services.impl

import com.example.hybridconnect.domain.model.MpesaMessage
import com.example.hybridconnect.domain.model.SmsMessage
import com.example.hybridconnect.domain.services.interfaces.MessageExtractor
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * Reads an M-Pesa "received" confirmation, e.g.
 * "QFT4ABC123 Confirmed. You have received Ksh1,250.00 from JOHN DOE 0712345678 on 12/12/26 at
 * 10:15 AM New M-PESA balance is Ksh3,400.00."
 */
class MpesaMessageExtractor @Inject constructor() : MessageExtractor {

    /**
     * The groups are code, amount, name, phone, date and time. The lazy name group ends where a
     * space, 9 to 12 digits and " on" follow.
     */
    private val pattern = Regex(
        """^\s*([A-Z0-9]{10})\s+Confirmed\.?\s*You have received Ksh\s?([\d,]+(?:\.\d{1,2})?) from (.+?) (\+?\d{9,12}) on (\d{1,2}/\d{1,2}/\d{2,4}) at (\d{1,2}:\d{2}\s?[AaPp][Mm])""",
        RegexOption.IGNORE_CASE
    )

    @Throws(ParseException::class)
    override fun extractDetails(message: String): SmsMessage {
        val match = pattern.find(message) ?: throw ParseException("Not an M-Pesa payment: $message", 0)
        val (code, amount, name, phone, date, time) = match.destructured
        // Locale.US parses AM/PM regardless of device language; uppercase accepts "am". The time
        // is read in the device's default time zone.
        val timestamp = SimpleDateFormat("d/M/yy h:mm a", Locale.US).parse("$date ${time.uppercase()}")
            ?: throw ParseException("Bad date in: $message", match.groups[5]!!.range.first)
        return MpesaMessage(
            mpesaCode = code.uppercase(),
            senderName = name.trim(),
            senderPhone = phone,
            amount = amount.replace(",", "").toDouble().toInt(),
            message = message,
            time = timestamp.time
        )
    }
}
