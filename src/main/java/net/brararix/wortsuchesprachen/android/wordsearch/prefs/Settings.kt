/*
 * Wraps single reads and writes of string and boolean values in the default SharedPreferences, the
 * store that the settings screen and Prefs also use, so a value saved here is read back by them
 * under the same key.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.prefs

import android.content.Context

import androidx.preference.PreferenceManager

/**
 * Reads and writes single values in the default SharedPreferences, the same store PrefsFragment
 * writes.
 */
object Settings {

    @JvmStatic
    fun getStringValue(context: Context, key: String, default: String?): String? {
        // Returns default when the key has never been written.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, default)
    }

    @JvmStatic
    fun saveStringValue(context: Context, key: String, value: String?) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun saveBooleanValue(context: Context, key: String, value: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply()
    }
}
