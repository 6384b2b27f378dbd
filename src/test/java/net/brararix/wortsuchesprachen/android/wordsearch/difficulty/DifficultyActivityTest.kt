/*
 * Clicks each of the ten difficulty buttons of DifficultyActivity in list order. Each must store
 * grid size 6 plus its index under pref_key_grid_size, start GameActivity exactly once and finish
 * the activity. A fresh activity per button keeps the started intents of earlier clicks out of the
 * checks.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.difficulty

import android.view.View
import net.brararix.wortsuchesprachen.android.wordsearch.R
import net.brararix.wortsuchesprachen.android.wordsearch.game.GameActivity
import net.brararix.wortsuchesprachen.android.wordsearch.prefs.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DifficultyActivityTest {

    @Test
    fun eachButtonStoresItsGridSizeAndOpensTheGameOnce() {
        val buttons = listOf(
            R.id.veryeasy, R.id.easy, R.id.middle, R.id.difficult, R.id.verydifficult,
            R.id.superdifficult, R.id.extremedifficult, R.id.highestdifficult,
            R.id.totaldifficult, R.id.totaldifficulttwo
        )
        buttons.forEachIndexed { i, id ->
            val activity = Robolectric.buildActivity(DifficultyActivity::class.java).setup().get()
            activity.findViewById<View>(id).performClick()
            val key = activity.getString(R.string.pref_key_grid_size)
            // For example, index 3, R.id.difficult, must store "9".
            assertEquals((6 + i).toString(), Settings.getStringValue(activity, key, null))
            assertEquals(GameActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            // A second started intent would mean the click opened the game twice.
            assertNull(shadowOf(activity).nextStartedActivity)
            assertTrue(activity.isFinishing)
        }
    }
}
