/*
 * Stores and reads single values by key in one app-private preferences file, picking the typed
 * SharedPreferences call from the reified type argument. Both set and get handle only String, Int,
 * Float, Boolean and Long, and throw IllegalArgumentException for any other type.
 */
package com.example.hybridconnect.data.local.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class SharedPrefsManager(
    context: Context
) {

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("bingwa_prefs", Context.MODE_PRIVATE)

    inline fun <reified T> set(key: String, value: T) {
        // The androidx edit block applies the change asynchronously instead of committing it
        // synchronously.
        sharedPreferences.edit {
            when (T::class) {
                String::class -> putString(key, value as String)
                Int::class -> putInt(key, value as Int)
                Float::class -> putFloat(key, value as Float)
                Boolean::class -> putBoolean(key, value as Boolean)
                Long::class -> putLong(key, value as Long)
                else -> throw IllegalArgumentException("Unsupported type")
            }
        }
    }

    inline fun <reified T> get(key: String, defaultValue: T): T {
        // A key written as one type and read as another makes SharedPreferences throw
        // ClassCastException.
        return when (T::class) {
            String::class -> sharedPreferences.getString(key, defaultValue as String) as T
            Int::class -> sharedPreferences.getInt(key, defaultValue as Int) as T
            Float::class -> sharedPreferences.getFloat(key, defaultValue as Float) as T
            Boolean::class -> sharedPreferences.getBoolean(key, defaultValue as Boolean) as T
            Long::class -> sharedPreferences.getLong(key, defaultValue as Long) as T
            else -> throw IllegalArgumentException("Unsupported type")
        }
    }
}
