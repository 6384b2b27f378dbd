/*
 * Provides ActivityResultContract classes for speech recognition, Storage Access Framework open
 * and create, camera capture, the phone-number picker and the ringtone picker. Each one builds the
 * Intent for its system activity and turns the result back into a value. A caller registers one
 * with registerForActivityResult and launches it. Each parseResult returns null when the result
 * code is not RESULT_OK or when no result Intent came back. Only PickRingtone uses its launch
 * input. PickCameraUri also stores a content URI in Prefs before launch, and getUniqueFileName
 * names the file behind it.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.contractresult

import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.provider.ContactsContract
import android.provider.MediaStore
import android.speech.RecognizerIntent

import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.Prefs

object ContractsForResults {
    /**
     * Returns the whole result Intent rather than a Uri, so the caller reads the recognized
     * phrases from RecognizerIntent.EXTRA_RESULTS. The free-form language model is requested, and
     * the launch input is ignored.
     */
    class getSpeechText : ActivityResultContract<Intent?, Intent?>() {
        public override fun createIntent(context: Context, speechrequest: Intent?): Intent {
            var intent =
                Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            return intent
        }

        public override fun parseResult(resultCode: Int, thedata: Intent?): Intent? {
            if (resultCode == AppCompatActivity.RESULT_OK) {
                if (thedata != null) {
                    return thedata
                }
            }
            return null
        }
    }

    /**
     * Offers documents of any MIME type through ACTION_OPEN_DOCUMENT, and hands back the Uri from
     * result.getData().
     */
    class openDocument : ActivityResultContract<Intent?, Uri?>() {
        public override fun createIntent(context: Context, input: Intent?): Intent {
            val folderIntent: Intent =
                Intent(Intent.ACTION_OPEN_DOCUMENT)

            folderIntent.addCategory(Intent.CATEGORY_OPENABLE)
            folderIntent.setType("*/*")
            // setFlags replaces any flags already on the Intent. The persistable grant only lets
            // the returned Uri be kept through ContentResolver.takePersistableUriPermission;
            // whoever receives the Uri must still call it to keep access after a restart.
            folderIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            return folderIntent
        }

        public override fun parseResult(resultCode: Int, result: Intent?): Uri? {
            return if (resultCode == AppCompatActivity.RESULT_OK && result != null) result.getData() else null
        }
    }

    /**
     * Builds Notesc_<millis>_.jpg from the wall clock. Two calls within the same millisecond give
     * the same name, and so the same File path in PickCameraUri.
     */
    fun getUniqueFileName(): String {
        return "Notesc_" + System.currentTimeMillis() + "_.jpg"
    }
    class PickCameraUri  : ActivityResultContract<Intent?, Uri?>() {
        public override fun createIntent(context: Context, input: Intent?): Intent {
            val prefs: Prefs = Prefs(context)

            val uniquefile = getUniqueFileName()

            // The File sits under the app-specific external directory named Wordsearch.
            // Constructing it does not create anything on disk; the capture activity writes to it
            // through the content URI below.
            val photoFile: File = File(
                context.getExternalFilesDir(
                    "Wordsearch"
                ), uniquefile
            )

            val pictureIntent: Intent =
                Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The authority must match a FileProvider declared in the manifest, and the directory
            // must be covered by its paths. Otherwise getUriForFile throws
            // IllegalArgumentException.
            val photoURI: Uri = FileProvider.getUriForFile(
                context,
                "net.brararix.wortsuchesprachen.android.wordsearch.fileprovider",
                photoFile
            )
            // These grants let the capture activity write into the content URI passed as
            // EXTRA_OUTPUT.
            pictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            // The URI is stored before launch because parseResult returns only result.getData().
            // The caller can then reach the captured file through Prefs even when the result
            // Intent has no data.
            prefs.setCameraPic(photoURI.toString())
            return pictureIntent
        }

        public override fun parseResult(resultCode: Int, result: Intent?): Uri? {
            return if (resultCode == AppCompatActivity.RESULT_OK && result != null) result.getData() else null
        }
    }
    class PickContactUri : ActivityResultContract<Intent?, Uri?>() {
        public override fun createIntent(context: Context, input: Intent?): Intent {
            // Picking from the phone table means the returned Uri points to one phone-number data
            // row, not to the contact as a whole.
            return Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
        }

        public override fun parseResult(resultCode: Int, result: Intent?): Uri? {
            return if (resultCode == AppCompatActivity.RESULT_OK && result != null) result.getData() else null
        }
    }
    /**
     * Works like openDocument, but the picker offers only image MIME types.
     */
    class PickImageUriLocalPictures : ActivityResultContract<Intent?, Uri?>() {
        public override fun createIntent(context: Context, input: Intent?): Intent {
            val intent: Intent =
                Intent(Intent.ACTION_OPEN_DOCUMENT)

            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.setType("image/*")
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            return intent
        }

        public override fun parseResult(resultCode: Int, result: Intent?): Uri? {
            return if (resultCode == AppCompatActivity.RESULT_OK && result != null) result.getData() else null
        }
    }
    class PickImageUri : ActivityResultContract<Intent?, Uri?>() {
        public override fun createIntent(context: Context, input: Intent?): Intent {
            // setAction replaces the ACTION_VIEW given to the constructor, so the Intent that is
            // launched uses ACTION_GET_CONTENT, filtered to images.
            val intent: Intent = Intent(Intent.ACTION_VIEW)
                .setType("image/*").setAction(Intent.ACTION_GET_CONTENT).addCategory(
                    Intent.CATEGORY_OPENABLE
                ).setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            return intent
        }

        public override fun parseResult(resultCode: Int, result: Intent?): Uri? {
            return if (resultCode == AppCompatActivity.RESULT_OK && result != null) result.getData() else null
        }
    }
    class savePdf  : ActivityResultContract<Intent?, Uri?>() {
        public override fun createIntent(context: Context, thedata: Intent?): Intent {
            val sdf: SimpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // The suggested title is the current local time, formatted as yyyy-MM-dd HH:mm:ss. The
            // space becomes a dash, which gives yyyy-MM-dd-HH:mm:ss.pdf with the colons kept.
            val currentDateandTime: String = sdf.format(Calendar.getInstance().getTime())
            var currentDateandTime1: String = currentDateandTime
            currentDateandTime1 = currentDateandTime1.replace(" ", "-") + ".pdf"

            val pdfIntent: Intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            pdfIntent.addCategory(Intent.CATEGORY_OPENABLE)
            pdfIntent.setType("application/pdf")
            pdfIntent.putExtra(Intent.EXTRA_TITLE, currentDateandTime1)
            pdfIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            return pdfIntent
        }

        public override fun parseResult(resultCode: Int, result: Intent?): Uri? {
            if (resultCode == AppCompatActivity.RESULT_OK && result != null) {
                return result.getData()
            }
            return null
        }
    }
    class saveDoc : ActivityResultContract<Intent?, Uri?>() {
        public override fun createIntent(context: Context, thedata: Intent?): Intent {
            val sdf: SimpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val currentDateandTime: String = sdf.format(Calendar.getInstance().getTime())
            var currentDateandTime1: String = currentDateandTime
            // Uses the same timestamp naming as savePdf, with a .docx suffix. The MIME type handed
            // to the picker is application/msword.
            currentDateandTime1 = currentDateandTime1.replace(" ", "-") + ".docx"

            val pdfIntent: Intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            pdfIntent.addCategory(Intent.CATEGORY_OPENABLE)
            pdfIntent.setType("application/msword")
            pdfIntent.putExtra(Intent.EXTRA_TITLE, currentDateandTime1)
            pdfIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            return pdfIntent
        }

        public override fun parseResult(resultCode: Int, result: Intent?): Uri? {
            return if (resultCode == AppCompatActivity.RESULT_OK && result != null) result.getData() else null
        }
    }

    class SaveTextFile : ActivityResultContract<Intent?, Uri?>() {
        public override fun createIntent(context: Context, intent: Intent?): Intent {
            // SimpleDateFormat without a Locale uses the default one, so the MMM month
            // abbreviation follows the device language.
            val format: String =
                SimpleDateFormat("dd-MMM-yyyy").format(Date())


            // The millisecond count is appended straight after the year with no separator, giving
            // dd-MMM-yyyy<millis>.txt. This keeps names distinct across calls on the same day.
            val mNoteFileName: String = format + System.currentTimeMillis() + ".txt"
            val intentUri: Intent =
                Intent(Intent.ACTION_CREATE_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TITLE, mNoteFileName)
                    .setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            return intentUri
        }

        public override fun parseResult(resultCode: Int, result: Intent?): Uri? {
            return if (resultCode == AppCompatActivity.RESULT_OK && result != null) result.getData() else null
        }
    }

    class openTextfile : ActivityResultContract<Intent?, Uri?>() {
        public override fun createIntent(context: Context, input: Intent?): Intent {
            val folderIntent: Intent =
                Intent(Intent.ACTION_OPEN_DOCUMENT)
            // Limited to plain-text documents, and requests the same write and persistable grants
            // as openDocument.
            folderIntent.addCategory(Intent.CATEGORY_OPENABLE)
            folderIntent.setType("text/plain")
            folderIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            return folderIntent
        }

        public override fun parseResult(resultCode: Int, result: Intent?): Uri? {
            return if (resultCode == AppCompatActivity.RESULT_OK && result != null) result.getData() else null
        }
    }

    class PickRingtone : ActivityResultContract<Int, Uri?>() {
        /**
         * The launch input should be one of the RingtoneManager TYPE_ constants; it chooses which
         * sounds the picker lists.
         */
        public override fun createIntent(context: Context, ringtoneType: Int): Intent {
            return Intent(RingtoneManager.ACTION_RINGTONE_PICKER).putExtra(
                RingtoneManager.EXTRA_RINGTONE_TYPE,
                ringtoneType
            )
        }

        /**
         * The picked Uri comes from EXTRA_RINGTONE_PICKED_URI, not from getData(). It is null on
         * cancel and also when the user chooses Silent.
         */
        public override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return if (resultCode == AppCompatActivity.RESULT_OK && intent != null) intent.getParcelableExtra<Uri?>(
                RingtoneManager.EXTRA_RINGTONE_PICKED_URI
            ) else null
        }
    }
}
