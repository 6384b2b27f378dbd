/*
 * Checks that WSDatabase.getRandomWords draws only from the word-list asset of the language stored
 * in settings, here "de". A request for 5 gives five distinct words from that list. A request
 * larger than the list returns every word exactly once, so both the sets and the sizes match.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.database

import android.content.Context
import net.brararix.wortsuchesprachen.android.wordsearch.R
import net.brararix.wortsuchesprachen.android.wordsearch.prefs.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WSDatabaseTest {

    @Test
    fun randomWordsComeFromTheStoredLanguage() {
        val context: Context = RuntimeEnvironment.getApplication()
        Settings.saveStringValue(context, context.getString(R.string.pref_key_language), "de")
        // Blank lines are dropped because they are not words.
        val german = context.assets.open("words/de.txt").bufferedReader().readLines().filter { it.isNotBlank() }
        val db = WSDatabase(context).open()
        val some = db.getRandomWords(5)
        val all = db.getRandomWords(10000)
        db.close()
        assertEquals(5, some.toSet().size)
        assertTrue(german.containsAll(some.toList()))
        assertEquals(german.toSet(), all.toSet())
        assertEquals(german.size, all.size)
    }
}
