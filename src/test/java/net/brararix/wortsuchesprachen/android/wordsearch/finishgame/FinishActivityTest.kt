/*
 * Starts FinishActivity with time and word-count extras and checks the text it shows and the
 * result code it sets. Play again sets 1, while main menu and back both set 2, and each of the
 * three finishes the activity.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.finishgame

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.squareup.picasso.PicassoProvider
import net.brararix.wortsuchesprachen.android.wordsearch.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FinishActivityTest {

    /** Robolectric does not create the manifest's providers; Picasso gets its context from this one. */
    @Before
    fun installPicasso() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    private fun start(): FinishActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), FinishActivity::class.java)
            .putExtra("time", "01:23").putExtra("wordCount", "7")
        return Robolectric.buildActivity(FinishActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTimeAndReturnsOneForPlayAgainAndTwoForMainMenuOrBack() {
        val activity = start()
        val text = activity.findViewById<TextView>(R.id.gamestattext).text.toString()
        // The text joins found_all_words, the time and string_minutes with single spaces.
        assertEquals(
            activity.getString(R.string.found_all_words) + " 01:23 " + activity.getString(R.string.string_minutes),
            text
        )
        activity.findViewById<View>(R.id.playagain).performClick()
        assertEquals(1, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)

        // A new activity for each action, since the one before has already finished with its
        // result set.
        val menu = start()
        menu.findViewById<View>(R.id.mainmenu).performClick()
        assertEquals(2, shadowOf(menu).resultCode)
        assertTrue(menu.isFinishing)

        val back = start()
        back.onBackPressed()
        assertEquals(2, shadowOf(back).resultCode)
        assertTrue(back.isFinishing)
    }
}
