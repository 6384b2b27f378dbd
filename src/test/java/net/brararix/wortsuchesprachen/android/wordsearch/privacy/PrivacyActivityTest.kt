/*
 * Opens PrivacyActivity and checks that its WebView loads the privacy page bundled in the assets
 * and that Up finishes the screen.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.privacy

import android.webkit.WebView
import net.brararix.wortsuchesprachen.android.wordsearch.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The privacy screen shows the local privacy page. */
@RunWith(RobolectricTestRunner::class)
class PrivacyActivityTest {

    @Test
    fun loadsLocalPrivacyPageAndUpCloses() {
        val activity = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        // The shadow records the URL passed to the WebView.
        val url = shadowOf(activity.findViewById<WebView>(R.id.webviev)).lastLoadedUrl
        assertEquals("file:///android_asset/privacy.html", url)
        // Stripping the asset URL prefix gives the asset path, so the same file is read through
        // AssetManager and checked for its heading.
        val page = activity.assets.open(url.removePrefix("file:///android_asset/")).bufferedReader().readText()
        assertTrue(page.contains("<h1>Privacy</h1>"))
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }
}
