/*
 * Shows the bundled privacy page in a WebView under a toolbar whose Up arrow closes the screen.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.privacy

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import net.brararix.wortsuchesprachen.android.wordsearch.databinding.ActivityPrivacyBinding

/**
 * Shows the privacy statement shipped in the app's assets. Up closes the screen.
 */
class PrivacyActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPrivacyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Shows the Up arrow; its clicks arrive in onOptionsItemSelected as android.R.id.home.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.webviev.loadUrl(PRIVACY_URL)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Finishing returns to whichever screen opened this one.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * The android_asset path makes WebView load privacy.html from the app's assets folder, so
         * no network is needed.
         */
        const val PRIVACY_URL = "file:///android_asset/privacy.html"
    }
}
