/*
 * Opens SettingsActivity and changes the language and sound preferences through its preference
 * fragment as a user would. It then checks the results where other code reads them: Prefs, the
 * resources from ContextUtil and the words from WSDatabase.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.prefs

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import net.brararix.wortsuchesprachen.android.wordsearch.R
import net.brararix.wortsuchesprachen.android.wordsearch.database.WSDatabase
import net.brararix.wortsuchesprachen.android.wordsearch.game.ContextUtil
import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings screen writes what the game reads. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun changedLanguageAndSoundReachTheGame() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        // The preferences live in the fragment placed in R.id.content_frame; the cast fails the
        // test if it is missing or of another type.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as PreferenceFragmentCompat
        val language = fragment.findPreference<ListPreference>(context.getString(R.string.pref_key_language))!!
        val codes = context.resources.getStringArray(R.array.language_codes).toList()
        // The list's values must equal language_codes in order, so an index in codes is also the
        // row to click.
        assertEquals(codes, language.entryValues.map { it.toString() })
        // Pick French in the list dialog as a user would.
        language.performClick()
        idle()
        // The list preference opens its dialog as a DialogFragment; single fails unless exactly
        // one such fragment is present.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog as AlertDialog
        dialog.listView.performItemClick(null, codes.indexOf("fr"), 0)
        idle()
        // The click toggles the switch; the assert below expects sound to end off.
        fragment.findPreference<SwitchPreferenceCompat>(Prefs.SOUND_ON)!!.performClick()

        assertFalse(Prefs(context).soundOn)
        assertEquals("fr", ContextUtil.getCustomResources(context).configuration.locales[0].language)
        // The French word list, trimmed line by line, so each of the 20 random words from the
        // database must come from it after the switch to French.
        val french = context.assets.open("words/fr.txt").bufferedReader().readLines().map { it.trim() }.toSet()
        val words = WSDatabase(context).open().getRandomWords(20)
        assertEquals(20, words.size)
        assertTrue(french.containsAll(words.toList()))
    }

    @Test
    fun upClosesTheScreen() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Up on the action bar arrives as the home menu item.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }
}
