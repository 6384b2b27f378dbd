/*
 * Checks each contract in ContractsForResults: the action, MIME type and extras its createIntent
 * builds, and how parseResult maps a result code and data intent to the output. The eight
 * contracts with Intent input and Uri output go through one loop driven by a table of expected
 * action and type. The speech, ringtone and camera contracts have other inputs or outputs and are
 * checked one by one. PickCameraUri is also checked for storing its output Uri string in
 * Prefs.cameraPic.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.contractresult

import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.provider.MediaStore
import android.speech.RecognizerIntent
import androidx.activity.result.contract.ActivityResultContract
import org.robolectric.RuntimeEnvironment
import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContractsForResultsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val picked = Uri.parse("content://picked/1")

    @Test
    fun eachContractBuildsItsIntentAndParsesItsResult() {
        // Each key is a contract instance; each value pairs the expected action with the expected
        // type, where null means createIntent sets no type, as for PickContactUri.
        val uriContracts: Map<ActivityResultContract<Intent?, Uri?>, Pair<String, String?>> = mapOf(
            ContractsForResults.openDocument() to (Intent.ACTION_OPEN_DOCUMENT to "*/*"),
            ContractsForResults.PickContactUri() to (Intent.ACTION_PICK to null),
            ContractsForResults.PickImageUriLocalPictures() to (Intent.ACTION_OPEN_DOCUMENT to "image/*"),
            ContractsForResults.PickImageUri() to (Intent.ACTION_GET_CONTENT to "image/*"),
            ContractsForResults.savePdf() to (Intent.ACTION_CREATE_DOCUMENT to "application/pdf"),
            ContractsForResults.saveDoc() to (Intent.ACTION_CREATE_DOCUMENT to "application/msword"),
            ContractsForResults.SaveTextFile() to (Intent.ACTION_CREATE_DOCUMENT to "text/plain"),
            ContractsForResults.openTextfile() to (Intent.ACTION_OPEN_DOCUMENT to "text/plain")
        )
        for ((contract, expected) in uriContracts) {
            // A null input is enough for all eight contracts to build their intent.
            val intent = contract.createIntent(context, null)
            assertEquals(expected.first, intent.action)
            assertEquals(expected.second, intent.type)
            // With RESULT_OK the data Uri of the result intent is returned; a cancel or a missing
            // intent gives null.
            assertEquals(picked, contract.parseResult(Activity.RESULT_OK, Intent().setData(picked)))
            assertNull(contract.parseResult(Activity.RESULT_CANCELED, Intent().setData(picked)))
            assertNull(contract.parseResult(Activity.RESULT_OK, null))
        }
        // savePdf also proposes a file name ending in .pdf through EXTRA_TITLE.
        assertTrue(ContractsForResults.savePdf().createIntent(context, null)
            .getStringExtra(Intent.EXTRA_TITLE)!!.endsWith(".pdf"))

        val speech = ContractsForResults.getSpeechText()
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.createIntent(context, null).action)
        val spoken = Intent().putExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("wort"))
        // assertSame: on success the speech contract returns the very intent it got, so the caller
        // reads EXTRA_RESULTS from it.
        assertSame(spoken, speech.parseResult(Activity.RESULT_OK, spoken))
        assertNull(speech.parseResult(Activity.RESULT_CANCELED, spoken))

        val ringtone = ContractsForResults.PickRingtone()
        // This contract's input is the ringtone type, copied into EXTRA_RINGTONE_TYPE; the -1
        // default would expose a missing extra.
        val ask = ringtone.createIntent(context, RingtoneManager.TYPE_ALARM)
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, ask.action)
        assertEquals(RingtoneManager.TYPE_ALARM, ask.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, -1))
        val answer = Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked)
        // The output comes from the EXTRA_RINGTONE_PICKED_URI extra, not from getData.
        assertEquals(picked, ringtone.parseResult(Activity.RESULT_OK, answer))
        assertNull(ringtone.parseResult(Activity.RESULT_CANCELED, answer))
    }

    @Test
    fun pickCameraUriGetsAFileProviderUriAndStoresIt() {
        val intent = ContractsForResults.PickCameraUri().createIntent(context, null)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.action)
        val output = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("content", output.scheme)
        // The output Uri is a content Uri from the app's file provider, with a file name ending in
        // "_.jpg".
        assertEquals("net.brararix.wortsuchesprachen.android.wordsearch.fileprovider", output.authority)
        assertTrue(output.lastPathSegment!!.endsWith("_.jpg"))
        assertEquals(output.toString(), Prefs(context).cameraPic)
    }
}
