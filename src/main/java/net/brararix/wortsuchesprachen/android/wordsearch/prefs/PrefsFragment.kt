package net.brararix.wortsuchesprachen.android.wordsearch.prefs

import android.os.Bundle

import androidx.preference.PreferenceFragmentCompat

import net.brararix.wortsuchesprachen.android.wordsearch.R

/**
 * The preferences of the settings screen: word language and sound on/off, written to the default
 * SharedPreferences.
 */
class PrefsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
    }
}
