/*
 * A chooser screen that offers a monthly subscription or a one-time purchase, opens the matching
 * activity, and then closes itself. onCreate inflates the view binding and builds an adaptive
 * banner in the layout's ad container. It installs the toolbar as the action bar with an up arrow
 * and wires the two buttons. The banner is paused in onPause and resumed in onPostResume, and the
 * up arrow finishes the screen.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.premiumversion

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.button.MaterialButton
import net.brararix.wortsuchesprachen.android.wordsearch.R
import net.brararix.wortsuchesprachen.android.wordsearch.admobstuff.AdmobAdsAdaptive
import net.brararix.wortsuchesprachen.android.wordsearch.databinding.ActivityPurchaseMainBinding
import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.Prefs

class PurchaseMainActivity : AppCompatActivity() {

    var count = 0

    private lateinit var mContext: Context

    private var profileid = 0
    var writeCsvfile: Uri? = null
    private val emailattachtype = ""
    private var xlsattach = false

    private var export_btn: MaterialButton? = null

    var createdDocument: Uri? = null

    var writeExcelfile: Uri? = null

    private lateinit var prefs: Prefs

    private lateinit var activityPurchaseMainBinding: ActivityPurchaseMainBinding

    private var admobAdsAdaptive: AdmobAdsAdaptive? = null


    companion object {
        private const val CSV_WRITE_REQUEST_CODE = 9504
        private const val EXCEL_WRITE_REQUEST_CODE = 9520
        private const val AUTHORITY = "net.brararix.wortsuchesprachen.android.wordsearch.fileprovider"
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        activityPurchaseMainBinding = ActivityPurchaseMainBinding.inflate(layoutInflater)

        setContentView(activityPurchaseMainBinding.root)

        // Created only after inflation, because it needs the ad container view from the binding.
        admobAdsAdaptive = AdmobAdsAdaptive(
            this@PurchaseMainActivity,
            activityPurchaseMainBinding.contentpurchasemain.adViewContainer
        )

        admobAdsAdaptive!!.prepareAdmobBanner()

        mContext = this

        // Must follow setContentView. Before that the lookup finds no toolbar.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The non-null assertion holds only because setSupportActionBar ran on the line above. The
        // up arrow it enables arrives in onOptionsItemSelected as android.R.id.home.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        prefs = Prefs(mContext)

        activityPurchaseMainBinding.contentpurchasemain.monthlysubscription.setOnClickListener{
            val goSubcription = Intent(this@PurchaseMainActivity, SubscriptionActivity::class.java)
            startActivity(goSubcription)
            // Finishing here takes the chooser off the back stack, so Back from the subscription
            // screen skips it; the one-time button below does the same.
            finish()
        }

        activityPurchaseMainBinding.contentpurchasemain.ontimepurchase.setOnClickListener{
            val goOneTimePurchase = Intent(this@PurchaseMainActivity, OneTimePurchaseActivity::class.java)
            startActivity(goOneTimePurchase)
            finish()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // Returning true is what makes the inflated menu visible.
        menuInflater.inflate(R.menu.menu_export_fragment, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow just closes this screen rather than navigating to a declared parent. Every
        // other item falls through to the superclass.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun onPause() {
        super.onPause()

        // Pauses the banner whenever the screen leaves the foreground; this pairs with the resume
        // call in onPostResume.
        admobAdsAdaptive?.pause()
    }

    override fun onPostResume() {
        super.onPostResume()

        admobAdsAdaptive?.resume()
    }

    override fun onResume() {
        super.onResume()

    }
}
