/*
 * Shows the end-of-game screen: on creation it goes full screen, loads a day or night banner,
 * decides whether the play-again button is visible, and builds a message from the time passed in
 * the launching intent. Two main-thread delayed posts bracket the confetti. After one second an
 * endless gold confetti rain starts and its manager is stored in activeConfettiManagers, and after
 * nine seconds every stored manager is terminated and the list is cleared. The banner rolls in,
 * and 300 ms after that animation ends the stat text bounces. The main-menu button, the play-again
 * button and back each set a result code from Constants before finishing, so the caller can tell
 * which one was chosen.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.finishgame

import android.animation.Animator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.github.jinatonic.confetti.CommonConfetti
import com.github.jinatonic.confetti.ConfettiManager
import com.squareup.picasso.Picasso

import java.util.ArrayList

import net.brararix.wortsuchesprachen.android.wordsearch.R
import net.brararix.wortsuchesprachen.android.wordsearch.constentstuff.ConsentFunctionsKotlin
import net.brararix.wortsuchesprachen.android.wordsearch.databinding.ActivityFinishBinding
import net.brararix.wortsuchesprachen.android.wordsearch.prefs.Constants
import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.DayNightTools
import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.Prefs

class FinishActivity : AppCompatActivity() {
    var mGameStatText: TextView? = null
    private var mContext: Context? = null
    private lateinit var prefs: Prefs
    /**
     * Holds the managers started by the one-second post so the nine-second post can terminate
     * them; that post only stops managers added before it runs.
     */
    private val activeConfettiManagers: MutableList<ConfettiManager> = ArrayList()
    protected var container: ViewGroup? = null

    // initialize colors for confitti
    protected var gold = 0
    protected var goldDark = 0
    protected var goldMed = 0
    protected var goldLight = 0
    /**
     * Assigned inside the one-second post, and the generate functions read it, so calling any of
     * them before that post has run throws for an uninitialized lateinit property.
     */
    protected lateinit var colors: IntArray
    private var dayNightTools: DayNightTools? = null
    private var wordcount: String? = null
    private var thetime: String? = null
    private var mGameId = 0
    private lateinit var consentFunctionsKotlin: ConsentFunctionsKotlin
    private lateinit var activityFinishBinding:ActivityFinishBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.activityFinishBinding = ActivityFinishBinding.inflate(layoutInflater)
        setContentView(activityFinishBinding.root)

        setFullScreen()

        mContext = this
        consentFunctionsKotlin = ConsentFunctionsKotlin(this)
        prefs = Prefs(this)
        dayNightTools = DayNightTools(this)

        // Picks the dark or light banner from the night-mode state.
        if (dayNightTools!!.NightModeActive()!!) {
            Picasso.get().load(R.drawable.imagedark).into(activityFinishBinding.banner)
        } else {
            Picasso.get().load(R.drawable.imagelight).into(activityFinishBinding.banner)
        }

        // show/hide playagain
        if (!prefs.isPurchased) {
            if (!consentFunctionsKotlin.AdsAreServing()) {
                activityFinishBinding.playagain.visibility = View.INVISIBLE
            } else {
                activityFinishBinding.playagain.visibility = View.VISIBLE
            }
        } else {
            activityFinishBinding.playagain.visibility = View.VISIBLE
        }

        // Runs on the main thread after 1000 ms: it finds the container, resolves the four gold
        // shades into colors, then starts the infinite rain. If any step throws, the exception is
        // printed and no manager is added.
        Handler(Looper.getMainLooper()).postDelayed({
            try {

                container = findViewById(R.id.container)
                goldDark = ContextCompat.getColor(this, R.color.gold_dark)
                goldMed = ContextCompat.getColor(this, R.color.gold_med)
                gold = ContextCompat.getColor(this, R.color.gold)
                goldLight = ContextCompat.getColor(this, R.color.gold_light)
                colors = intArrayOf(
                    goldDark,
                    goldMed,
                    gold,
                    goldLight
                )
                activeConfettiManagers.add(generateInfinite())
            } catch (e: Exception){
                e.printStackTrace()
            }
        }, 1000)

        // At 9000 ms, about eight seconds after the rain began, every stored manager is stopped.
        // If the first post failed, the list is empty and the loop does nothing.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                for (confettiManager in activeConfettiManagers) {
                    confettiManager.terminate()
                }
                activeConfettiManagers.clear()
            } catch (e: Exception){
                e.printStackTrace()
            }
        }, 9000)

        // The time, the message and the animations all depend on extras. Without extras,
        // gamestattext keeps whatever text the layout gives it and nothing animates.
        if (intent.extras != null) {
            thetime = intent.extras!!.getString("time")
            wordcount = intent.extras!!.getString("wordCount")
            // For example, a time of "3:25" gives the found_all_words text, then " 3:25 ", then
            // the string_minutes text.
            val foundall = this.getString(R.string.found_all_words) + " " + thetime + " " + this.getString(R.string.string_minutes)
            try {
                // RollIn plays once on the banner for 700 ms. Its end callback is the only thing
                // that starts the second animation.
                YoYo.with(Techniques.RollIn)
                    .duration(700)
                    .repeat(0)
                    .withListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {}
                        override fun onAnimationEnd(animator: Animator) {
                            // Waits 300 ms after the banner settles, then plays RubberBand on
                            // gamestattext for 700 ms; that listener reacts to nothing.
                            Handler().postDelayed({
                                YoYo.with(Techniques.RubberBand)
                                    .duration(700)
                                    .withListener(object : Animator.AnimatorListener {
                                        override fun onAnimationStart(animator: Animator) {}
                                        override fun onAnimationEnd(animator: Animator) {}
                                        override fun onAnimationCancel(animator: Animator) {}
                                        override fun onAnimationRepeat(animator: Animator) {}
                                    })
                                    .playOn(findViewById(R.id.gamestattext))
                            }, 300)
                        }

                        override fun onAnimationCancel(animator: Animator) {}
                        override fun onAnimationRepeat(animator: Animator) {}
                    })
                    .playOn(findViewById(R.id.banner))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Set outside the try, so the message still appears if starting the animations throws,
            // and it is already in place when the bounce plays.
            activityFinishBinding.gamestattext.text = foundall
        }

        //when the leave button is clicked
        activityFinishBinding.mainmenu.setOnClickListener {
            // GO_HOME returns to the main menu. RESTART_GAME requests a new game.
            setResult(Constants.GO_HOME)
            finish()
        }

        // RESTART_GAME tells the caller to start a new game, in contrast to GO_HOME from the
        // main-menu button and back.
        activityFinishBinding.playagain.setOnClickListener {
            setResult(Constants.RESTART_GAME)
            finish()
        }

    }

    override fun onBackPressed() {
        Log.e("Wordsearch", " backpress called in finish activity")
        // The result is set before finishing so the caller receives GO_HOME, the same as the
        // main-menu button.
        setResult(Constants.GO_HOME)
        finish()
        super.onBackPressed()
    }

    /**
     * Each generate function builds a new raining-confetti source over container using colors.
     * This one releases a single burst, while generateStream emits for 3000 ms.
     */
    fun generateOnce(): ConfettiManager {
        return CommonConfetti.rainingConfetti(container, colors).oneShot()
    }

    fun generateStream(): ConfettiManager {
        return CommonConfetti.rainingConfetti(container, colors).stream(3000)
    }

    /**
     * Keeps emitting until terminate is called, which is why the nine-second post must stop it.
     */
    fun generateInfinite(): ConfettiManager {
        return CommonConfetti.rainingConfetti(container, colors).infinite()
    }

    override fun onResume() {
        super.onResume()
        Log.e("Wordsearch", " on Resume finish activity called")
    }
    /**
     * Hides the status and navigation bars. Any exception is printed and the window keeps its
     * current bars.
     */
    private fun setFullScreen() {
        // From API 30 the insets controller hides both bars, and a swipe shows them only for a
        // moment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                window.setDecorFitsSystemWindows(false)
                val controller = window.insetsController
                if (controller != null) {
                    controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Older versions use the system UI visibility flags, where the IMMERSIVE flag keeps
            // the bars hidden while the user interacts with the screen.
            try {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
