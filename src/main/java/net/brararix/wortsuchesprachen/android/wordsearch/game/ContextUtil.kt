/*
 * Returns a Resources object whose locale is the word language saved in the preferences, so
 * strings can be loaded in that language independent of the device locale; a null saved value
 * falls back to the default language.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.game

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale
import net.brararix.wortsuchesprachen.android.wordsearch.R
import net.brararix.wortsuchesprachen.android.wordsearch.prefs.Constants
import net.brararix.wortsuchesprachen.android.wordsearch.prefs.Settings

object ContextUtil {
    /**
     * Resources in the word language stored under pref_key_language (default Constants.DEFAULT_LANGUAGE).
     */
    @JvmStatic
    fun getCustomResources(context: Context): Resources {
        val language = Settings.getStringValue(
            context,
            context.getString(R.string.pref_key_language),
            Constants.DEFAULT_LANGUAGE
        ) ?: Constants.DEFAULT_LANGUAGE
        // Copies the configuration so the context's own resources keep their locale.
        val configuration = Configuration(context.resources.configuration)
        // A code such as "de" selects German resources, with the usual fallback to default
        // resources for missing strings.
        configuration.setLocale(Locale(language))
        // Each call builds a new configuration context, so a changed language setting takes effect
        // on the next call.
        return context.createConfigurationContext(configuration).resources
    }
}
