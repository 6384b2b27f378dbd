/*
 * Plays GameActivity on an 8x8 board through simulated touch drags. The helpers read the word list
 * from the GridView adapter, work out each word's first and last cell from its x, y and direction,
 * and drag between the centres of those cells. A found word is struck through in the list and
 * raises the found counter. Finding all of them starts FinishActivity for a result, whose code 1
 * deals a new board and code 2 finishes the game. Recreation must keep the board, the words and
 * the words already found.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.game

import android.content.Context
import android.graphics.Paint
import android.os.Looper
import android.view.MotionEvent
import android.widget.GridView
import android.widget.TextView
import net.brararix.wortsuchesprachen.android.wordsearch.R
import net.brararix.wortsuchesprachen.android.wordsearch.finishgame.FinishActivity
import net.brararix.wortsuchesprachen.android.wordsearch.prefs.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPausedAsyncTask
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class GameActivityTest {

    @Before
    fun setUp() {
        val context: Context = RuntimeEnvironment.getApplication()
        // Grid size is stored as the string "8", which gives 8 columns and 8 rows.
        Settings.saveStringValue(context, context.getString(R.string.pref_key_grid_size), "8")
        // The board is built in an AsyncTask: run its background part inline.
        ShadowPausedAsyncTask.overrideExecutor(Executor { it.run() })
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(): ActivityController<GameActivity> {
        // idle() after setup delivers the board built by the AsyncTask to the views before the
        // tests read them.
        val controller = Robolectric.buildActivity(GameActivity::class.java).setup()
        idle()
        return controller
    }

    private fun board(game: GameActivity) = game.findViewById<WSLayout>(R.id.game_board)
    private fun list(game: GameActivity) = game.findViewById<GridView>(R.id.grd_word_list)
    @Suppress("UNCHECKED_CAST")
    private fun letters(game: GameActivity) = (GameActivity::class.java.getDeclaredField("board")
        .apply { isAccessible = true }.get(game) as Array<CharArray>).map { String(it) }

    private fun found(game: GameActivity) = game.findViewById<TextView>(R.id.wordsfound).text.toString()

    private fun words(game: GameActivity): List<Word> {
        val adapter = list(game).adapter
        return (0 until adapter.count).map { adapter.getItem(it) as Word }
    }

    /**
     * indexOf finds the word by equality, then getView renders that row anew to read its
     * strike-through flag.
     */
    private fun struckInList(game: GameActivity, word: Word): Boolean {
        val position = words(game).indexOf(word)
        val view = list(game).adapter.getView(position, null, list(game)) as TextView
        return view.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0
    }

    /**
     * Each axis steps -1, 1 or 0 per letter, and a diagonal word steps on both.
     */
    private fun rowStep(w: Word) = if (w.direction.isUp) -1 else if (w.direction.isDown) 1 else 0
    private fun colStep(w: Word) = if (w.direction.isLeft) -1 else if (w.direction.isRight) 1 else 0

    private fun cells(board: WSLayout, w: Word): Pair<Int, Int> {
        val n = board.getNumColumns()
        val last = w.text.length - 1
        // A cell index is row * columns + column. Example: n = 8 and a 4-letter word at x=2, y=1
        // running down-right start at 1*8+2 = 10 and end at (1+3)*8 + 2+3 = 37.
        return Pair(w.y * n + w.x, (w.y + last * rowStep(w)) * n + w.x + last * colStep(w))
    }

    private fun drag(board: WSLayout, from: Int, to: Int) {
        val n = board.getNumColumns()
        // The same cell size is used for y as for x, which takes the cells to be square.
        val cell = board.width.toFloat() / n
        // Touches land on the cell centre. Example: index 10 with n = 8 is column 2, row 1, so the
        // point is (2.5 * cell, 1.5 * cell).
        fun event(action: Int, index: Int) = MotionEvent.obtain(
            0, 0, action, (index % n + 0.5f) * cell, (index / n + 0.5f) * cell, 0
        )
        // Down on the first cell, a single move to the last cell, then up; idle() lets the result
        // reach the views.
        board.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, from))
        board.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, to))
        board.dispatchTouchEvent(event(MotionEvent.ACTION_UP, to))
        idle()
    }

    @Test
    fun newGameShowsStoredSizeAndItsWordList() {
        val game = start().get()
        assertEquals(8, board(game).getNumColumns())
        assertEquals(8, board(game).getNumRows())
        assertTrue(words(game).isNotEmpty())
        assertEquals(words(game).size.toString(), game.findViewById<TextView>(R.id.wordstotal).text.toString())
        assertEquals("0", found(game))
    }

    @Test
    fun draggingOverWordsEitherWayMarksAndCountsThem() {
        val game = start().get()
        val board = board(game)
        val (first, second) = words(game).take(2)
        val (s1, e1) = cells(board, first)
        drag(board, s1, e1)
        val (s2, e2) = cells(board, second)
        // Dragging from the last letter back to the first must count as well.
        drag(board, e2, s2)
        assertTrue(struckInList(game, first) && struckInList(game, second))
        assertEquals("2", found(game))
        // The same word again counts nothing more.
        drag(board, s1, e1)
        assertEquals("2", found(game))
    }

    @Test
    fun dragOverNoWordCountsNothing() {
        val game = start().get()
        // Two cells never spell a listed word (words have 3 letters or more).
        drag(board(game), 0, 1)
        assertEquals("0", found(game))
        assertTrue(words(game).none { struckInList(game, it) })
    }

    /** Drags over every listed word; each one counts and is struck through, so the board spells them all. */
    private fun findAll(game: GameActivity): List<Word> {
        val words = words(game)
        for ((i, w) in words.withIndex()) {
            val (s, e) = cells(board(game), w)
            drag(board(game), s, e)
            assertTrue(struckInList(game, w))
            assertEquals((i + 1).toString(), found(game))
        }
        return words
    }

    @Test
    fun findingTheLastWordOpensFinishScreenWhoseResultsGiveNewBoardOrLeave() {
        val game = start().get()
        val words = findAll(game)
        val started = shadowOf(game).nextStartedActivityForResult
        assertEquals(FinishActivity::class.java.name, started.intent.component!!.className)
        // FinishActivity is started for a result with request code 1, and the time extra has the
        // form mm:ss.
        assertEquals(1, started.requestCode)
        assertTrue(started.intent.getStringExtra("time")!!.matches(Regex("\\d\\d:\\d\\d")))
        assertEquals(words.size.toString(), started.intent.getStringExtra("wordCount"))

        // Play again (result 1): a new board with nothing found.
        shadowOf(game).receiveResult(started.intent, 1, null)
        idle()
        assertFalse(game.isFinishing)
        assertEquals("0", found(game))
        assertTrue(words(game).none { struckInList(game, it) })

        // The new board spells its words; Main menu (result 2) leaves the game.
        findAll(game)
        // The FinishActivity intent here comes from the second findAll.
        shadowOf(game).receiveResult(shadowOf(game).nextStartedActivityForResult.intent, 2, null)
        assertTrue(game.isFinishing)
    }

    @Test
    fun recreatingKeepsWordsAndFoundWords() {
        val controller = start()
        val game = controller.get()
        val words = words(game)
        val letters = letters(game)
        val (s, e) = cells(board(game), words[0])
        drag(board(game), s, e)

        // recreate goes through saving and restoring the instance state; idle() delivers the
        // restored board.
        controller.recreate()
        idle()
        val again = controller.get()
        assertEquals(words, words(again))
        assertEquals(letters, letters(again))
        assertTrue(struckInList(again, words[0]))
        assertEquals("1", found(again))
        // The restored board still spells the other words.
        val (s2, e2) = cells(board(again), words[1])
        drag(board(again), s2, e2)
        assertEquals("2", found(again))
    }
}
