/*
 * Drives IntroActivity's Play button under Robolectric and checks the trial dialog against the
 * trial count stored in Prefs. Each test goes through play and then inspects the newest dialog
 * through ShadowDialog. The tests expect a fresh count of 5 trials.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.intro

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.button.MaterialButton
import com.squareup.picasso.PicassoProvider
import net.brararix.wortsuchesprachen.android.wordsearch.R
import net.brararix.wortsuchesprachen.android.wordsearch.game.GameActivity
import net.brararix.wortsuchesprachen.android.wordsearch.premiumversion.SubscriptionActivityMulti
import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Play on the start screen when the game is not bought and ads are not serving (no consent
 * stored) goes through the trial dialog.
 */
@RunWith(RobolectricTestRunner::class)
class TrialDialogTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Reads and writes the same stored values the activity uses: tests set demoAppCount and
     * isPurchased here and check them after the clicks.
     */
    private val prefs = Prefs(context)

    /** Robolectric does not create the manifest's providers; Picasso gets its context from this one. */
    @Before
    fun installPicasso() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /**
     * Runs every task queued on the main looper, so posted clicks, dialogs and started activities
     * exist before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the start screen, picks a difficulty and presses Play. */
    private fun play(beforeClick: () -> Unit = {}): IntroActivity {
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        // Index 5 is a position in the difficulty spinner; the idle after it lets the selection
        // listener run before Play is pressed.
        activity.findViewById<Spinner>(R.id.spinnerdifficulties).setSelection(5)
        idle()
        // Runs after the activity is set up and before the click, so prefs changed here apply to
        // the Play press only.
        beforeClick()
        activity.findViewById<MaterialButton>(R.id.btn_start_game).performClick()
        idle()
        return activity
    }

    private fun trialDialog(): AlertDialog {
        // Fails the test when no dialog was shown or the newest one is not an AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        return dialog
    }

    private fun message(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun okStartsGameAndTakesOneTrial() {
        val activity = play()
        val dialog = trialDialog()
        // The message shows the trials left before this one, 5 here; after OK the count drops to
        // 4.
        assertEquals(String.format(context.getString(R.string.free_trial_info), 5), message(dialog))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(GameActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(4, prefs.demoAppCount)
    }

    @Test
    fun noTrialsLeftStartsNothing() {
        prefs.demoAppCount = 0
        val activity = play()
        val dialog = trialDialog()
        // At 0 the dialog still appears and shows 0, but OK starts no game and the count does not
        // go below 0.
        assertEquals(String.format(context.getString(R.string.free_trial_info), 0), message(dialog))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(0, prefs.demoAppCount)
    }

    @Test
    fun purchasedStartsGameDirectly() {
        val activity = play { prefs.isPurchased = true }
        // A bought game skips the dialog, starts the game at once and leaves the trial count at 5.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(GameActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(5, prefs.demoAppCount)
    }

    @Test
    fun optionsProButtonOpensSubscriptions() {
        val activity = play()
        // The negative button opens a second dialog, the options, whose pro button is clicked
        // next.
        trialDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        val options = ShadowDialog.getLatestDialog()
        assertTrue(options.isShowing)
        options.findViewById<MaterialButton>(R.id.proversionbutton).performClick()
        idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SubscriptionActivityMulti::class.java.name, intent.component!!.className)
        // Masking with and checks the CLEAR_TOP bit whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
