/*
 * Runs one word-search round: it fills a letter grid with words from the database, checks the
 * player's drag selections against the hidden words, times the round and hands the result to
 * FinishActivity. A fresh start builds the board in the creategameBoard AsyncTask, which calls
 * selectWords, clearBoard and randomizeWords; prepareBoard then shows it on the UI thread. A
 * recreated activity instead rebuilds the same board from the saved words, solution, found words
 * and filler letter. Placement works through the shared board, lock and solution fields and the
 * shuffled randIndices, so clearBoard must run before randomizeWords and prepareBoard. When every
 * word is found, startfinish fills resultintent and opens FinishActivity either directly or from
 * the interstitial's dismiss or failure callbacks.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.game

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Point
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.SoundPool
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import java.util.Collections
import java.util.Random

import kotlin.math.min

import net.brararix.wortsuchesprachen.android.wordsearch.R
import net.brararix.wortsuchesprachen.android.wordsearch.admobstuff.AdmobAdsAdaptive
import net.brararix.wortsuchesprachen.android.wordsearch.admobstuff.InterstitAdvertising
import net.brararix.wortsuchesprachen.android.wordsearch.constentstuff.ConsentFunctionsKotlin
import net.brararix.wortsuchesprachen.android.wordsearch.database.WSDatabase
import net.brararix.wortsuchesprachen.android.wordsearch.databinding.ActivityGameBinding
import net.brararix.wortsuchesprachen.android.wordsearch.finishgame.FinishActivity
import net.brararix.wortsuchesprachen.android.wordsearch.prefs.Constants
import net.brararix.wortsuchesprachen.android.wordsearch.prefs.Settings
import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.Prefs

class GameActivity : AppCompatActivity(), WSLayout.OnWordHighlightedListener {
    /**
     * Holds the chronometer offset saved by pauseChrono, as base minus the current elapsed
     * realtime; at zero, the first resumeChrono after onCreate starts the clock at zero, and since
     * it is never saved, a recreated activity also counts from zero.
     */
    private var chrono: Chronometer? = null
    private var timeWhenStopped: Long = 0
    /**
     * Set only when FinishActivity returns GO_HOME; onBackPressed then skips the back-press
     * interstitial.
     */
    private var GOHOME = false
    private var rows = 10
    private var cols = 10
    /**
     * Letters indexed as board[row][col]; cells that no word covers keep the filler letter.
     */
    private lateinit var board: Array<CharArray>
    /**
     * Marks cells that a placed word already occupies, so that later words may only cross them
     * where the letters match.
     */
    private lateinit var lock: Array<BooleanArray>
    /**
     * Every word actually placed on the board; a word that found no valid placement never enters
     * this set, so its size is the number of words the player must find.
     */
    private val solution: HashSet<Word> = HashSet<Word>()
    /**
     * Shuffled in place by each addWord call, so the direction order carries over from one word to
     * the next.
     */
    private val directions = Direction.values()
    private var dialog: ProgressDialog? = null
    /**
     * A permutation of every cell index 0 until rows*cols, read row-major; addWord tries start
     * cells in this order.
     */
    private lateinit var randIndices: IntArray
    private var wordList: Array<String>? = null
    /**
     * Letter used for cells that no word covers, taken from the first letter of the first word in
     * wordList when clearBoard runs.
     */
    private var filler = 'A'
    /**
     * Non-null only after a fresh start; onSaveInstanceState checks it so that a half-built board
     * is never saved.
     */
    private var boardTask: AsyncTask<Void?, Void?, Void?>? = null
    /**
     * The single pending five-second reload thread after an interstitial load failure, or null
     * when none is waiting.
     */
    private var interstitRetry: Thread? = null
    /**
     * Built in startfinish and reused by the interstitial callbacks, which open FinishActivity
     * only after the ad is closed or fails to show.
     */
    private var resultintent: Intent? = null
    private var toolbar: Toolbar? = null
    private var soundPool: SoundPool? = null
    private var adViewContainer: FrameLayout? = null
    private var word_list_label_group: RelativeLayout? = null
    private var grd_word_list: GridView? = null
    private var grid: WSLayout? = null
    /**
     * Words the player has found; a HashSet, so highlighting a found word again does not count it
     * twice.
     */
    private var foundWords: MutableSet<Word?> = HashSet()
    private val NUM_SFX = 3
    /**
     * Sample ids returned by SoundPool.load, indexed by the BOARD_FINISHED, WORD_FOUND and WINNING
     * constants.
     */
    private val soundIds = IntArray(NUM_SFX)
    private var wordListAdapter: WordTableAdapter? = null
    private var mInterstitialAd: InterstitialAd? = null
    private var admobAdsAdaptive: AdmobAdsAdaptive? = null
    private var interstitialAdbackpressed: InterstitAdvertising? = null
    var adRequestinterstit: AdRequest? = null
    private var activityGameBinding: ActivityGameBinding? = null
    private var mediaplayer: MediaPlayer? = null
    private lateinit var prefs: Prefs
    private lateinit var mContext: Context
    private lateinit var consentFunctionsKotlin: ConsentFunctionsKotlin
    /**
     * The view lookups and the sound pool must be set up before the board arrays are sized,
     * because the row and column counts come from the WSLayout grid.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        var savedInstanceState = savedInstanceState
        super.onCreate(savedInstanceState)

        // set reference to an instance of itself
        mContext = this
        val actionBar = actionBar
        if (null != actionBar) {
            actionBar.hide()
        }

        // Audio Stream to control is the music stream
        volumeControlStream = AudioManager.STREAM_MUSIC
        activityGameBinding = ActivityGameBinding.inflate(
            layoutInflater
        )
        setContentView(
            activityGameBinding!!.root
        )
        chrono = findViewById(R.id.chrono)
        adViewContainer = findViewById(R.id.ad_view_container)
        prefs = Prefs(mContext)

        consentFunctionsKotlin = ConsentFunctionsKotlin(
            mContext
        )
        // Ads load only when no purchase is recorded, and users in Europe also need AdsAreServing
        // to return true.
        if (!prefs.isPurchased()) {
            // load ads on adapterview and interstitials when initializing the mobileads sdk
            if (!consentFunctionsKotlin.IsUserinEurope()) {
                prepareAdmobBanner()
                prepareinterstitial()
                prepareInterstit()
            } else {
                // if ads are allowed to be displayed
                if (consentFunctionsKotlin.AdsAreServing()) {
                    prepareAdmobBanner()
                    prepareinterstitial()
                    prepareInterstit()
                }
            }
        }
        word_list_label_group = findViewById(R.id.word_list_label_group)
        grd_word_list = findViewById(R.id.grd_word_list)
        grid = findViewById(R.id.game_board)
        // The three effects load asynchronously; playSfx may be called before a sample has
        // finished loading.
        buildSoundPool()
        soundIds[BOARD_FINISHED] = soundPool!!.load(this, R.raw.board_finished, 1)
        soundIds[WORD_FOUND] = soundPool!!.load(this, R.raw.word_found, 1)
        soundIds[WINNING] = soundPool!!.load(this, R.raw.winning, 1)
        // The grid dictates the board size, so board and lock always match what WSLayout draws.
        cols = grid!!.getNumColumns()
        rows = grid!!.getNumRows()
        board = Array(rows) { CharArray(cols) }
        lock = Array(rows) { BooleanArray(cols) }

        // a saved state without a word list is treated as a fresh start
        if (savedInstanceState != null && null == savedInstanceState["words"]) {
            // Nulling the bundle sends the code below down the fresh-board path.
            savedInstanceState = null
        }
        // A fresh start builds the board off the UI thread; the listener, adapter and visibility
        // are then set in creategameBoard.onPostExecute.
        if (null == savedInstanceState) {
            boardTask = creategameBoard(mContext).execute()
        } else {
            // The saved list has been shuffled since its first word gave the filler letter, so
            // the saved filler is put back after clearBoard.
            wordList = savedInstanceState.getStringArray("words")
            clearBoard()
            filler = savedInstanceState.getChar("filler")
            board.forEach { it.fill(filler) }
            for (word in savedInstanceState.getParcelableArrayList<Word>("solution")!!) {
                embedWord(word)
            }
            // Found words are marked on the grid after the solution has been embedded again, so
            // each one matches a placed word.
            foundWords = savedInstanceState.getParcelableArrayList<Word>("found")?.let { HashSet<Word?>(it) }!!
            foundWords.forEach { grid!!.goal(it!!) }
            // Clearing the layout animation keeps a restored word list from animating in again.
            grd_word_list!!.setLayoutAnimation(null)
            grid!!.setOnWordHighlightedListener(this)
            prepareBoard()
            grid!!.setVisibility(View.VISIBLE)
            word_list_label_group?.setVisibility(View.VISIBLE)
            dialog?.dismiss()
        }
    }

    /**
     * Keeps the screen on and starts the chronometer; the actual elapsed time is set by
     * resumeChrono in onResume.
     */
    public override fun onStart() {
        super.onStart()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // make sure android doesn't do anything funny with the ontick method
        chrono!!.setOnChronometerTickListener(object : Chronometer.OnChronometerTickListener {
            // Pads a four-character reading to five, so for example 5:07 is shown as 05:07.
            override fun onChronometerTick(chronometer: Chronometer) {
                val time = chronometer.text.toString()
                if (time.length == 4) {
                    chrono!!.setText("0$time")
                    chrono!!.invalidate()
                }
            }
        })
        // this start is needed to initiate the chronometer tick listener.
        chrono!!.start()
    }

    /* called whenever cells in the grid are highlighted;
      checks the highlighted letters (forwards and backwards) against the solution.*/
    override fun wordHighlighted(positions: List<Int>) {
        // Positions are row-major cell indices, so the list must hold at least one entry; only its
        // two ends are compared with word start cells.
        val start = positions[0]
        val end = positions[positions.size - 1]

        // get the text and its reversed form
        val word = StringBuilder()
        // Prepending each letter builds the selection read backwards, so a word dragged from its
        // last letter to its first still matches.
        val reverse = StringBuilder()
        for (position in positions) {
            val row = position / cols
            val col = position % cols
            val letter = board[row][col]
            word.append(letter)
            reverse.insert(0, letter)
        }
        // A word matches when its start cell is either end of the selection and its text equals
        // the selection forwards or backwards; for example with 10 columns, a word at x=3, y=2
        // starts at index 23.
        for (w in solution) {
            // get the starting position of each word and compare it to both ends of the selection
            val wordStart = w.y * cols + w.x

            if (wordStart == start || wordStart == end) {
                // Both text checks give the same w, so found is just w or null.
                val found = if (w.text == word.toString()) w else if (w.text == reverse.toString()) w else null
                if (found != null) {
                    // The grid and the word list are marked even when the word was already found;
                    // only a new find plays the sound and updates the counters.
                    val added = foundWords.add(found)
                    grid!!.goal(found)
                    wordListAdapter!!.setWordFound(found)
                    // The counter update is wrapped in a try block, so a failure there never stops
                    // the game logic.
                    if (added) {
                        if (prefs.soundOn) {
                            playSfx(WORD_FOUND)
                        }
                        val wordstotal = solution.size
                        val wordsfound = foundWords.size
                        try {
                            activityGameBinding!!.wordsfound.text = wordsfound.toString()
                            activityGameBinding!!.wordstotal.text = wordstotal.toString()
                        } catch (e: Exception) {
                        }
                    }
                    // Stops after the first matching word, so one selection counts at most one
                    // word.
                    break
                }
            }
        }
        // Checked after every selection; when the counts are equal, every placed word has been
        // found.
        if (foundWords.size == solution.size) {
            newpuzzleFinished()
        }
    }

    /**
     * Starts another round from the word list already loaded, reshuffled, without reading the
     * database again; it runs when FinishActivity returns RESTART_GAME.
     */
    private fun startNewGame() {
        // new admod ads
        if (!prefs.isPurchased()) {
            // load ads on adapterview and interstitials when initializing the mobileads sdk
            if (!consentFunctionsKotlin.IsUserinEurope()) {
                prepareAdmobBanner()
                prepareinterstitial()
                prepareInterstit()
            } else {
                // if ads are allowed to be displayed
                if (consentFunctionsKotlin.AdsAreServing()) {
                    prepareAdmobBanner()
                    prepareinterstitial()
                    prepareInterstit()
                }
            }
        }
        // clearBoard takes the filler from the current first word before randomizeWords shuffles
        // the list again.
        clearBoard()
        randomizeWords()
        prepareBoard()
        // Restarting from base = now sets the elapsed time to zero.
        chrono!!.stop()
        // start time from 0
        chrono!!.text = "00:00"
        chrono!!.base = SystemClock.elapsedRealtime()
        chrono!!.start()
        Log.e("Wordsearch", " Starting new Game")
        // When the fade-in ends, the orientation lock set by lockOrientation in startfinish is
        // lifted.
        val a = AlphaAnimation(0F, 1F)
        a.duration = 1000
        a.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                try {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                } catch (e: NullPointerException) {
                    Log.e("Error on AnimationEnd", " " + e)
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {}
        })
        grid!!.startAnimation(a)
        word_list_label_group?.startAnimation(a)
        grd_word_list!!.startAnimation(a)
        grid!!.setEnabled(true)
        grd_word_list!!.setEnabled(true)
    }

    /**
     * Fixes the orientation the screen currently shows, so the finish sequence is not interrupted
     * by a rotation.
     */
    private fun lockOrientation() {
        val display = windowManager.defaultDisplay
        val rotation = display.rotation
        val point = Point()
        display.getSize(point)
        val height = point.y
        val width = point.x
        when (rotation) {
            // Rotation alone does not say whether the screen is in landscape, since that depends
            // on the device's natural orientation, so the current width and height decide; for
            // example, ROTATION_90 with a width of 1920 and a height of 1080 gives landscape.
            Surface.ROTATION_90 -> if (width > height) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            }

            Surface.ROTATION_180 -> if (height > width) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            }

            Surface.ROTATION_270 -> if (width > height) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

            Surface.ROTATION_0 -> if (height > width) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

            else -> if (height > width) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }

    /**
     * Called from wordHighlighted once the found count reaches the solution size.
     */
    fun newpuzzleFinished() {
        startfinish()
    }

    /**
     * Ends the round: it locks the orientation, disables input, stops the clock, reads the final
     * time and opens FinishActivity, with an interstitial first if one is loaded.
     */
    fun startfinish() {
        Log.e("Wordsearch", " finishing the game")
        lockOrientation()
        grid!!.setEnabled(false)
        grd_word_list!!.setEnabled(false)
        stopChrono()
        // The time is read before base is reset below, so FinishActivity receives the round's
        // final reading.
        val time = chrono!!.text.toString()
        // With base reset here, the onPause that follows FinishActivity's launch stores an offset
        // near zero, so the clock shows almost zero when this screen resumes.
        chrono!!.base = SystemClock.elapsedRealtime()
        if (prefs.soundOn) {
            playSfx(WINNING)
        }

        // Goto new finishActivity
        resultintent = Intent(this, FinishActivity::class.java)
        // FinishActivity receives the column count, the clock text and the number of placed words
        // as a string.
        resultintent!!.putExtra("gridSize", cols)
        resultintent!!.putExtra("time", time)
        resultintent!!.putExtra("wordCount", solution.size.toString())
        // When an ad is loaded, FinishActivity is opened from the ad's dismiss or failure callback
        // instead of here.
        if (mInterstitialAd != null) {
            showInterstitAd()
        } else {
            this.startActivityForResult(resultintent!!, 1)
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Runs on the AsyncTask's background thread and replaces wordList with a random selection from
     * WSDatabase.
     */
    private fun selectWords() {
        try {
            val strNumWords: String?
            strNumWords = if (Build.VERSION.SDK_INT <= 21) {
                // The number of words to draw is stored as a string preference and parsed to an
                // Int; its default is 650 at API 21 or lower and 900 above.
                Settings.getStringValue(
                    this,
                    this.resources.getString(R.string.pref_key_num_words_to_select),
                    "650"
                )
            } else {
                Settings.getStringValue(
                    this,
                    this.resources.getString(R.string.pref_key_num_words_to_select),
                    "900"
                )
            }
            // The database is opened and closed around this one query.
            val db = WSDatabase(this)
            db.open()
            wordList = db.getRandomWords(strNumWords!!.toInt())
            db.close()
        } catch (e: Resources.NotFoundException) {
            Log.v("Selectwords", "Selectwords() Nullpointer $e")
        }
    }

    /**
     * Called from creategameBoard's constructor, so the dialog appears on the thread that creates
     * the task, before the background work starts.
     */
    private fun showDialog() {
        dialog = ProgressDialog(this)
        dialog!!.setMessage(resources.getString(R.string.please_wait))
        dialog!!.setCancelable(false)
        dialog!!.show()
    }

    /**
     * Dismisses the progress dialog if the activity stops while the board is still being built.
     */
    override fun onStop() {
        super.onStop()
        if (null != dialog && dialog!!.isShowing()) {
            dialog!!.dismiss()
        }
    }

    /**
     * Pushes the board into the grid and rebuilds the word list adapter from the solution, so it
     * must run after the solution is complete.
     */
    private fun prepareBoard() {
        grid!!.populateBoard(board)
        // The solution set is unordered, so it is copied and sorted by Word's natural ordering
        // before being shown.
        val words: MutableList<Word?> = ArrayList(solution)
        Collections.sort(words)
        wordListAdapter = WordTableAdapter(this, words)
        wordListAdapter!!.setWordsFound(foundWords)
        grd_word_list!!.setAdapter(wordListAdapter)
        try {
            activityGameBinding!!.wordsfound.text = foundWords.size.toString()
            activityGameBinding!!.wordstotal.text = solution.size.toString()
        } catch (e: Exception) {
        }
    }

    /**
     * Saves everything onCreate needs to rebuild the exact same board: the placed words, the found
     * words, the word list and the filler letter.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // While the board is still being built nothing is saved, so onCreate starts a fresh game.
        if (boardTask?.status == AsyncTask.Status.RUNNING) {
            return
        }
        // Word is written as Parcelables, which onCreate reads back with getParcelableArrayList.
        outState.putParcelableArrayList("solution", ArrayList(solution))
        outState.putParcelableArrayList("found", ArrayList(foundWords))
        outState.putStringArray("words", wordList)
        outState.putChar("filler", filler)
    }

    /**
     * Shuffles the cell order and the word list, then places each word in turn, so earlier words
     * get first choice of cells and later words must fit around them.
     */
    private fun randomizeWords() {
        // With 10 rows and 10 columns this holds the indices 0 to 99, which are then shuffled from
        // the last slot down.
        randIndices = IntArray(rows * cols)
        val rand = Random(System.currentTimeMillis())
        for (i in randIndices.indices) {
            randIndices[i] = i
        }
        // Each pass swaps slot i with a random slot k below it, taken from nextInt(i) in the range
        // 0 until i.
        for (i in randIndices.size - 1 downTo 1) {
            val k = rand.nextInt(i)
            val v = randIndices[i]
            randIndices[i] = randIndices[k]
            randIndices[k] = v
        }
        // The word list is shuffled the same way and in place, so the order that is saved and then
        // restored is this shuffled one.
        for (i in wordList!!.size - 1 downTo 1) {
            val k = rand.nextInt(i)
            val s = wordList!![i]
            wordList!![i] = wordList!![k]
            wordList!![k] = s
        }
        // Each word is tried once; a word that fits nowhere is dropped without notice.
        for (word in wordList!!) {
            addWord(word)
        }
    }

    /**
     * Places one word at the start cell and direction with the most crossings of already placed
     * words, or skips it when no placement is valid.
     */
    private fun addWord(word: String) {
        // A word longer than both sides cannot fit in any direction; one longer than only one side
        // is turned away later by the bounds check in isEmbeddable.
        if (word.length > cols && word.length > rows) {
            return
        }
        val rand = Random()
        // Shuffling the directions varies which direction wins among placements with equal scores.
        for (i in directions.size - 1 downTo 1) {
            val k = rand.nextInt(i)
            val d = directions[i]
            directions[i] = directions[k]
            directions[k] = d
        }
        // Starting at -1 means any valid placement, even with no overlap, beats it, since
        // isEmbeddable returns at least 0 for a valid one.
        var bestPoints = -1
        var bestDirection: Direction? = null
        var bestRow = -1
        var bestCol = -1
        // Only a strictly higher score replaces the best, so among ties the first one met in the
        // random cell and direction order wins.
        for (i in randIndices.indices) {
            val index = randIndices[i]
            val row = index / cols
            val col = index % cols

            // Find best position for this word.
            for (direction in directions) {
                val overlaps = isEmbeddable(word, direction, row, col)
                if (overlaps > bestPoints) {
                    bestPoints = overlaps
                    bestDirection = direction
                    bestRow = row
                    bestCol = col
                }
            }
        }

        // Embed the best placement of this word.
        if (bestPoints >= 0) {
            // The word starts at the chosen cell; embedWord reads the row back from y and the
            // column from x.
            embedWord(Word(word, bestRow, bestCol, bestDirection!!, this))
        }
    }

    /**
     * Writes the word's letters along its direction, locks those cells and records the word in the
     * solution.
     */
    private fun embedWord(word: Word) {
        var row = word.y
        var col = word.x
        val text = word.text
        val direction = word.direction
        var i = 0
        val len = text.length
        // Each step moves the row up or down and the column left or right according to the
        // direction's flags, so a diagonal changes both.
        while (i < len) {
            val c = text[i]
            board[row][col] = c
            lock[row][col] = true
            if (direction.isUp) {
                row--
            } else if (direction.isDown) {
                row++
            }
            if (direction.isLeft) {
                col--
            } else if (direction.isRight) {
                col++
            }
            i++
        }
        // Added only after the letters are on the board; onCreate also calls this to rebuild a
        // saved solution.
        solution.add(word)
    }

    /**
     * Scores a candidate placement: -1 when the word runs off the board or clashes with a locked
     * letter, otherwise the number of locked cells it shares with earlier words.
     */
    private fun isEmbeddable(
        word: String,
        direction: Direction,
        row: Int,
        col: Int
    ): Int {
        // The row and column are copied into local variables, because the loop walks them along
        // the word.
        var row = row
        var col = col
        // Check the bounds.
        val emptySpace = getEmptySpace(direction, row, col)
        // For example, a 4-letter word going NORTH from row 2 has 3 cells of space, so it is
        // turned away before any cell is read.
        if (emptySpace < word.length) {
            // This word runs off the edge of the board.
            return -1
        }
        var overlaps = 0

        // Check whether it will cause problems with other words.
        var i = 0
        val len = word.length
        while (i < len) {
            val c = word[i]
            // A locked cell may only be shared when it already holds the same letter, which is how
            // words cross.
            if (lock[row][col] && board[row][col] != c) {
                return -1
            }
            // For example, CAT crossing a placed word through its A scores 1, so addWord prefers
            // that to a placement with no crossing.
            if (lock[row][col]) {
                overlaps++
            }
            if (direction.isUp) {
                row--
            } else if (direction.isDown) {
                row++
            }
            if (direction.isLeft) {
                col--
            } else if (direction.isRight) {
                col++
            }
            i++
        }
        return overlaps
    }

    /**
     * Counts the cells from (row, col) toward the edge in the given direction. With 10 rows, SOUTH
     * from row 7 gives 3 (rows 7, 8 and 9), while NORTH gives 8 (rows 7 down to 0).
     */
    private fun getEmptySpace(direction: Direction, row: Int, col: Int): Int {
        // Diagonal directions take the smaller of the vertical and horizontal space, since the
        // word runs out at whichever edge it reaches first.
        val spaces: Int
        when (direction) {
            Direction.NORTH -> spaces = row + 1
            Direction.NORTH_WEST -> spaces = min(row, col) + 1
            Direction.NORTH_EAST -> spaces = min(row + 1, cols - col)
            Direction.WEST -> spaces = col + 1
            Direction.EAST -> spaces = cols - col
            Direction.SOUTH -> spaces = rows - row
            Direction.SOUTH_WEST -> spaces = min(rows - row, col + 1)
            Direction.SOUTH_EAST -> spaces =
                min(rows - row, cols - col)
        }
        return spaces
    }

    /**
     * Resets the per-round state (found words, solution, grid marks and locks) and refills every
     * cell with the filler letter.
     */
    private fun clearBoard() {
        // clearBoard runs on the background thread in creategameBoard and on the UI thread in
        // startNewGame and onCreate.
        foundWords.clear()
        solution.clear()
        grid!!.clear()
        for (i in lock.indices) {
            for (j in lock[i].indices) {
                lock[i][j] = false
            }
        }
        // fill empty cells with the first letter of the first word
        filler = if (null != wordList && wordList!!.size > 0) {
            wordList!![0][0]
        } else {
            'A'
        }
        // Every cell starts as the filler, so the cells no word covers show that letter in the
        // final grid.
        for (i in board.indices) {
            for (j in board[i].indices) {
                board[i][j] = filler
            }
        }
    }

    /**
     * Stores base minus now, which is minus the elapsed time; for example, a base of 1000 with now
     * at 61000 stores -60000.
     */
    private fun pauseChrono() {
        timeWhenStopped = chrono!!.base - SystemClock.elapsedRealtime()
        chrono!!.stop()
    }

    /**
     * Moves base so the elapsed time carries on from the pause; with -60000 stored and now at
     * 200000, base becomes 140000 and the clock reads 01:00.
     */
    private fun resumeChrono() {
        chrono!!.base = SystemClock.elapsedRealtime() + timeWhenStopped
        chrono!!.start()
    }

    /**
     * Only stops the ticking; unlike pauseChrono it keeps no offset.
     */
    private fun stopChrono() {
        chrono!!.stop()
    }

    /**
     * Pauses the banner ad and freezes the clock; onResume undoes both.
     */
    override fun onPause() {
        super.onPause()
        if (admobAdsAdaptive != null) {
            admobAdsAdaptive!!.pause()
        }
        if (null != chrono) {
            pauseChrono()
        }
    }

    /**
     * Frees the sound pool and stops the clock; a retry thread still sleeping is interrupted.
     */
    override fun onDestroy() {
        super.onDestroy()
        Runtime.getRuntime().gc()
        if (null != soundPool) {
            soundPool!!.release()
        }
        if (null != chrono) {
            stopChrono()
        }
        // A waiting interstitial retry ends here and lets go of this screen.
        interstitRetry?.interrupt()
    }

    /**
     * Closes the game screen; when the player did not choose GO_HOME and a back-press interstitial
     * was prepared, that interstitial is then shown.
     */
    override fun onBackPressed() {
        Log.e("Wordsearch", " on backpressed called")
        if (null != chrono) {
            stopChrono()
        }
        // The interstitial shows after finish(), from the screen that is closing.
        finish()
        // GOHOME is set when FinishActivity returns GO_HOME, so no interstitial follows that route.
        if (!GOHOME) {
            // show interstitial when coming back from gameactivity
            interstitialAdbackpressed?.showInterstitial()
        }
    }

    /**
     * Creates the pool with audio attributes on API 21 and above, or with the older constructor on
     * the music stream below that.
     */
    private fun buildSoundPool(): SoundPool? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            // Up to 25 effects can play at the same time.
            soundPool = SoundPool.Builder()
                .setMaxStreams(25) // could be more too
                .setAudioAttributes(audioAttributes)
                .build()
        } else {
            buildBeforeAPI21()
        }
        soundPool!!.setOnLoadCompleteListener(object : SoundPool.OnLoadCompleteListener {
            override fun onLoadComplete(soundPool: SoundPool, sampleId: Int, status: Int) {
            }
        })
        return soundPool
    }

    /**
     * The pre-API 21 constructor with 10 streams on the music stream, which matches the volume
     * control set in onCreate.
     */
    fun buildBeforeAPI21() {
        soundPool = SoundPool(10, AudioManager.STREAM_MUSIC, 0)
    }

    /**
     * Plays the sample in soundIds at the given index at full volume, once and at normal speed.
     */
    fun playSfx(soundIndex: Int) {
        soundPool!!.play(soundIds[soundIndex], 1f, 1f, 1, 0, 1.0f)
    }

    /**
     * Builds a fresh board off the UI thread; the constructor shows the wait dialog, the
     * background step fills board, lock and solution, and onPostExecute connects and shows the
     * result.
     */
    inner class creategameBoard(private val mContext: Context) : AsyncTask<Void?, Void?, Void?>() {

        /**
         * The dialog is shown when the task is created, not when it executes.
         */
        init {
            showDialog()
        }

        /**
         * Database access and word placement happen here; selectWords must come first, since
         * clearBoard takes the filler from the words just loaded.
         */
        override fun doInBackground(vararg params: Void?): Void? {
            selectWords()
            clearBoard()
            randomizeWords()
            return null
        }

        /**
         * Back on the UI thread: it registers this activity for selections, fills the grid and the
         * list, dismisses the dialog and fades the board in.
         */
        override fun onPostExecute(result: Void?) {
            grid!!.setOnWordHighlightedListener(this@GameActivity)
            prepareBoard()
            if (null != dialog) {
                dialog!!.dismiss()
            }
            if (null != word_list_label_group) {
                word_list_label_group!!.visibility = View.VISIBLE
            }
            grid!!.visibility = View.VISIBLE
            val a = AlphaAnimation(0F, 1F)
            a.duration = 500
            grid!!.startAnimation(a)
        }
    }

    /**
     * Resumes the banner ad and restarts the clock from the stored offset.
     */
    override fun onResume() {
        super.onResume()
        Log.e("Wordsearch", " on resume gameactivity called")
        // for adaptive adapterview ad
        if (admobAdsAdaptive != null) {
            admobAdsAdaptive!!.resume()
        }
        // After onCreate, timeWhenStopped is still zero, so this first resume starts the clock at
        // zero.
        if (null != chrono) {
            resumeChrono()
        }
    }

    /**
     * Runs before onResume when FinishActivity returns, so a restarted round is set up before the
     * clock resumes.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is FinishActivity; RESTART_GAME starts a new board and GO_HOME leaves.
        if (requestCode == 1) {
            if (resultCode == Constants.RESTART_GAME) {
                // new game
                startNewGame()
            } else if (resultCode == Constants.GO_HOME) {
                // go home
                Log.e("Wordsearch", " go home called")
                // Set before onBackPressed, which reads it to skip the back-press interstitial.
                GOHOME = true
                onBackPressed()
            }
        }
    }

    /**
     * Creates the adaptive banner inside the ad container from onCreate; it runs again at each new
     * game.
     */
    private fun prepareAdmobBanner() {
        admobAdsAdaptive = AdmobAdsAdaptive(this, adViewContainer!!)
        admobAdsAdaptive!!.prepareAdmobBanner()
    }

    /**
     * Creates the helper that onBackPressed uses to show an interstitial; while this has not run,
     * onBackPressed shows none.
     */
    fun prepareinterstitial() {
        interstitialAdbackpressed = InterstitAdvertising(this, mContext)
    }

    /**
     * Requests the interstitial that startfinish shows before FinishActivity; each load reports to
     * one of the two callbacks below.
     */
    fun prepareInterstit() {
        adRequestinterstit = AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            getResources().getString(R.string.interstitial_ad_unit_id),
            adRequestinterstit!!,
            object : InterstitialAdLoadCallback() {
                // Saving the ad and then attaching its callbacks means that startfinish will show
                // it and that its dismissal opens FinishActivity.
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.
                    mInterstitialAd = interstitialAd
                    Log.i("Wordsearch", "onAdLoaded")
                    loadInterstitCallback()
                }

                // A failure clears the ad, so startfinish opens FinishActivity directly, and
                // schedules one reload five seconds later.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Handle the error
                    Log.i("Wordsearch", loadAdError.message)
                    mInterstitialAd = null
                    Log.d("wordsearch", "Interstitial failed to load")
                    // One retry waits at a time, however many loads have failed.
                    if (interstitRetry != null) {
                        return
                    }
                    // The activity is captured, so the thread can post back to the UI thread and
                    // check whether the screen has been destroyed.
                    val mainActivity: Activity = this@GameActivity
                    // retry loading after five seconds, unless the screen is gone by then
                    val wait5secs = Thread {
                        // An interrupt from onDestroy ends the sleep in the catch block, so no
                        // reload is posted.
                        try {
                            Thread.sleep(5000)
                            mainActivity.runOnUiThread {
                                // Cleared on the UI thread before reloading, so a later failure
                                // can schedule another retry.
                                interstitRetry = null
                                if (!mainActivity.isDestroyed) {
                                    prepareInterstit()
                                }
                            }
                        } catch (exc: InterruptedException) {
                        }
                    }
                    // Stored before the thread starts, so a second failure during the wait sees it
                    // and returns.
                    interstitRetry = wait5secs
                    wait5secs.start()
                }
            })
    }

    /**
     * Must be called only after mInterstitialAd has been set, as onAdLoaded does; each of the two
     * ending callbacks opens FinishActivity with the intent from startfinish.
     */
    fun loadInterstitCallback() {
        // Dismissal also starts loading the next ad, so a later round can show a new interstitial.
        mInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                Log.d("TAG", "The ad was dismissed.")
                prepareInterstit()
                Log.d("wordsearch", "interstitial closed")
                startActivityForResult(resultintent!!, 1)
                overridePendingTransition(0, 0)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when fullscreen content failed to show; FinishActivity opens all the same.
                Log.d("TAG", "The ad failed to show.")
                startActivityForResult(resultintent!!, 1)
                overridePendingTransition(0, 0)
            }

            override fun onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                mInterstitialAd = null
                // With the reference cleared, the next startfinish opens FinishActivity directly
                // unless a new ad has loaded by then.
                Log.d("TAG", "The ad was shown.")
            }
        }
    }

    /**
     * startfinish calls this only when an ad is loaded; the ad's callbacks then open
     * FinishActivity.
     */
    fun showInterstitAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd!!.show(this)
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.")
        }
    }

    /**
     * Indices into soundIds for the three sound effects loaded in onCreate.
     */
    companion object {
        val BOARD_FINISHED = 0
        val WORD_FOUND = 1
        val WINNING = 2
    }
}
