package com.example.hybridconnect

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import org.robolectric.Robolectric

/**
 * Stand-in for the phone's SMS store: a content provider for content://sms over an in-memory
 * table, registered through Robolectric. Only the inbox is kept.
 */
class SmsInbox : ContentProvider() {
    /**
     * In-memory table: its rows last only as long as this provider instance.
     */
    private val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE inbox (_id INTEGER PRIMARY KEY AUTOINCREMENT, address TEXT, body TEXT, date INTEGER)")
    }

    override fun onCreate() = true

    /**
     * The uri is not read; every query goes to the inbox table, whatever path was asked for.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        db.query("inbox", projection, selection, selectionArgs, null, null, sortOrder)

    /**
     * Appends the new row id to the uri; SQLiteDatabase.insert gives -1 when the insert fails.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri =
        Uri.withAppendedPath(uri, db.insert("inbox", null, values).toString())

    override fun getType(uri: Uri): String? = null
    /**
     * Deletes and updates change nothing and report zero rows.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    fun receive(address: String, body: String, date: Long) {
        insert(Uri.parse("content://sms/inbox"), ContentValues().apply {
            put("address", address)
            put("body", body)
            put("date", date)
        })
    }

    companion object {
        fun register(): SmsInbox = Robolectric.buildContentProvider(SmsInbox::class.java).create("sms").get()

        /**
         * The amount goes in as written in the message, commas included, e.g. "1,000.00".
         */
        fun mpesa(code: String, amount: String, phone: String) =
            "$code Confirmed. You have received Ksh$amount from JOHN DOE $phone on 12/12/26 at 10:15 AM New M-PESA balance is Ksh5,000.00."
    }
}
