/*
 * Queries the SMS inbox for rows whose address equals MPESA and maps up to count of them to
 * ForwardMessage values holding row id and body.
 */
package com.example.hybridconnect.domain.usecase

import android.content.Context
import android.net.Uri
import android.util.Log
import com.example.hybridconnect.domain.model.ForwardMessage
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

private const val TAG = "ReadMpesaMessagesUseCase"

private const val MPESA_SENDER = "MPESA"

/**
 * Reads the latest M-Pesa messages from the phone's SMS inbox, newest first.
 */
class ReadMpesaMessagesUseCase @Inject constructor(
    @ApplicationContext private val context: Context
) {
    operator fun invoke(count: Int): List<ForwardMessage> {
        val messages = mutableListOf<ForwardMessage>()
        try {
            // A null cursor yields an empty list; use closes the cursor even if reading throws.
            context.contentResolver.query(
                Uri.parse("content://sms/inbox"),
                arrayOf("_id", "address", "body", "date"),
                "address = ?",
                arrayOf(MPESA_SENDER),
                "date DESC"
            )?.use { cursor ->
                while (cursor.moveToNext() && messages.size < count) {
                    // Loop stops once size reaches count: count 5 with 8 matches keeps 5, and
                    // count 0 or less keeps none.
                    messages.add(
                        ForwardMessage(
                            id = cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                            payload = cursor.getString(cursor.getColumnIndexOrThrow("body"))
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Failures are swallowed, returning whatever was added before the error.
            Log.e(TAG, "Could not read the SMS inbox", e)
        }
        return messages
    }
}
