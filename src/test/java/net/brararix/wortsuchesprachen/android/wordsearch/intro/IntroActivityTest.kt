/*
 * Checks IntroActivity, the start screen: its banner image in light and dark mode, the difficulty
 * spinner, the update check through Play's in-app update API, the language chosen on first launch,
 * the dark-mode switch, the back-key dialog and the menu. AppCompatDelegate keeps the default
 * night mode and the live activities in static fields, so newProcess resets both by reflection
 * around each test. Some results arrive from other threads: storedLanguage polls the preferences,
 * and bannerPixel polls the ImageView, draining the main looper between polls.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.intro

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.play.core.install.model.InstallErrorCode
import com.squareup.picasso.PicassoProvider
import net.brararix.wortsuchesprachen.android.wordsearch.R
import net.brararix.wortsuchesprachen.android.wordsearch.prefs.SettingsActivity
import net.brararix.wortsuchesprachen.android.wordsearch.prefs.Settings
import net.brararix.wortsuchesprachen.android.wordsearch.privacy.PrivacyActivity
import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.Prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The start screen and its update check. */
@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /** Robolectric does not create the manifest's providers; Picasso gets its context from this one. */
    @Before
    fun installPicasso() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /**
     * Before and after each test, as in a new process: no activity alive (a night-mode change
     * would recreate them) and the default night mode unspecified, which setDefaultNightMode
     * refuses to set.
     */
    @Before
    @After
    fun newProcess() {
        // Opens a private static field of AppCompatDelegate; get(null) and setInt(null) then act
        // on its static value.
        fun field(name: String) = AppCompatDelegate::class.java.getDeclaredField(name).apply { isAccessible = true }
        (field("sActivityDelegates").get(null) as MutableCollection<*>).clear()
        // setInt writes straight into the field, which skips the setter and its checks.
        field("sDefaultNightMode").setInt(null, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(): IntroActivity {
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        idle()
        return activity
    }

    /** The language chosen on first launch, written by a background thread. */
    private fun storedLanguage(): String? {
        val key = context.getString(R.string.pref_key_language)
        // Up to 500 tries 10 ms apart, about five seconds; null makes the assertEquals of the
        // caller fail.
        for (i in 0 until 500) {
            Settings.getStringValue(context, key, null)?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    /** A pixel of the banner, once Picasso has delivered the image. */
    private fun bannerPixel(activity: IntroActivity): Int {
        val banner = activity.findViewById<ImageView>(R.id.banner)
        // Up to 250 tries 20 ms apart; each idle() lets Picasso's main-thread delivery run before
        // pixel (5, 5) is read.
        for (i in 0 until 250) {
            idle()
            (banner.drawable as? BitmapDrawable)?.let { return it.bitmap.getPixel(5, 5) }
            Thread.sleep(20)
        }
        throw AssertionError("banner not loaded")
    }

    @Test
    fun opensAndRefusesPlayWithoutDifficulty() {
        val activity = start()
        assertEquals(0xFFFFF3C4.toInt(), bannerPixel(activity)) // imagelight
        val spinner = activity.findViewById<Spinner>(R.id.spinnerdifficulties)
        // Twelve entries, with position 0 selected at the start, which counts as no difficulty
        // chosen.
        assertEquals(12, spinner.adapter.count)
        assertEquals(0, spinner.selectedItemPosition)
        activity.findViewById<MaterialButton>(R.id.btn_start_game).performClick()
        idle()
        assertEquals(context.getString(R.string.no_difficulty_selected), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    @Config(qualifiers = "night")
    fun nightModeShowsDarkBanner() {
        assertEquals(0xFF21213A.toInt(), bannerPixel(start())) // imagedark
    }

    /** The start asks Play for an update on create and on resume; without Play nothing starts. */
    @Test
    fun startChecksForUpdateWithoutBlocking() {
        val activity = start()
        val answers = ShadowLog.getLogsForTag("PlayCore").map { it.msg }
        // Without the Play Store each update request logs onError with ERROR_PLAY_STORE_NOT_FOUND
        // under PlayCore, one log line per check.
        assertEquals(2, answers.count { it.endsWith("onError(${InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND})") })
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun choosingDifficultyStoresGridSizeAndPosition() {
        val activity = start()
        activity.findViewById<Spinner>(R.id.spinnerdifficulties).setSelection(3)
        idle()
        assertEquals(3, Prefs(context).spinnerpos)
        // Position 3 must pair with grid size "7"; it is the only pairing checked here.
        assertEquals("7", Settings.getStringValue(context, context.getString(R.string.pref_key_grid_size), null))
    }

    @Test
    @Config(qualifiers = "de")
    fun firstLaunchKeepsSupportedDeviceLanguage() {
        start()
        assertEquals("de", storedLanguage())
    }

    @Test
    @Config(qualifiers = "ja")
    fun firstLaunchFallsBackToEnglish() {
        start()
        assertEquals("en", storedLanguage())
    }

    /** A new launch with dark mode stored on, while the default night mode is still unspecified. */
    @Test
    fun storedDarkModeStartsInNightMode() {
        // Stored before start, while newProcess has left the default night mode unspecified.
        Prefs(context).darkmodeon = true
        val activity = start()
        assertEquals(Configuration.UI_MODE_NIGHT_YES, activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        assertEquals(0xFF21213A.toInt(), bannerPixel(activity)) // imagedark
    }

    @Test
    fun darkModeSwitchIsStored() {
        Prefs(context).darkmodeon = true
        val switch = start().findViewById<SwitchMaterial>(R.id.switchdarkmode)
        assertTrue(switch.isChecked)
        switch.performClick()
        // Not idled: the night-mode change would recreate every activity the test run left alive.
        assertFalse(Prefs(context).darkmodeon)
        // Turning the switch off also sets MODE_NIGHT_NO as the default night mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun backAsksBeforeClosing() {
        val activity = start()
        // onKeyDown returns true because the key is handled by showing the dialog.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(activity.isFinishing)
        // The positive button keeps the app open; the negative one below closes it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(activity.isFinishing)
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun menuOpensPrivacyAndSettings() {
        val activity = start()
        // clickMenuItem returns true when the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_privacy))
        assertEquals(PrivacyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings))
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
