package net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin

import android.content.Context
import android.content.res.Configuration

/**
 * Reads the night mode from the context's current configuration.
 */
class DayNightTools(private val context: Context) {

    /**
     * true in night mode, false in day mode, null when the configuration leaves it undefined.
     */
    fun NightModeActive(): Boolean? {
        return when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> true
            Configuration.UI_MODE_NIGHT_NO -> false
            else -> null
        }
    }
}
