/*
 * Draws a square grid of letters and turns a finger drag into a list of cell indices.
 * populateBoard supplies the letters, goal marks found words, and onTouchEvent tracks a drag from
 * the first touched cell along the nearest straight row, column or diagonal; on release the
 * selected indices go to the listener. Drawing reads the shared state in layers: found-word bars
 * first, then the current selection bar, then the letters on top. The grid side is fixed when the
 * view is built, so board arrays and Word coordinates must fit it.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.game

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import net.brararix.wortsuchesprachen.android.wordsearch.R
import net.brararix.wortsuchesprachen.android.wordsearch.prefs.Constants
import net.brararix.wortsuchesprachen.android.wordsearch.prefs.Settings

/**
 * The square letter board. Its size N×N is read once from the grid-size preference. A finger drag
 * selects a straight line of cells (row, column or diagonal) from the touched cell; on release the
 * cell indices (row * columns + column) go to the listener in drag order.
 */
class WSLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface OnWordHighlightedListener {
        fun wordHighlighted(positions: List<Int>)
    }

    /**
     * Read once at construction; a changed grid-size setting only applies to a newly created view.
     */
    private val size: Int = readGridSize(context)
    /**
     * Starts as blanks so the view can draw before populateBoard is called.
     */
    private var board: Array<CharArray> = Array(size) { CharArray(size) { ' ' } }
    private val goals: MutableList<Word> = ArrayList()
    /**
     * Cell indices of the current drag, in drag order; empty when nothing is selected.
     */
    private var selection: List<Int> = emptyList()
    /**
     * -1 means no drag is in progress, which makes MOVE and UP events ignored.
     */
    private var startCell = -1
    private var listener: OnWordHighlightedListener? = null

    private val letterPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.board_letter)
        textAlign = Paint.Align.CENTER
    }
    private val goalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.board_found)
        strokeCap = Paint.Cap.ROUND
    }
    private val selectionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.board_selection)
        strokeCap = Paint.Cap.ROUND
    }

    fun getNumColumns(): Int = size

    fun getNumRows(): Int = size

    fun setOnWordHighlightedListener(listener: OnWordHighlightedListener?) {
        this.listener = listener
    }

    fun populateBoard(board: Array<CharArray>) {
        // Each row is copied, so later changes to the caller's arrays do not alter what is drawn.
        this.board = Array(board.size) { board[it].copyOf() }
        invalidate()
    }

    /** Keeps a found word marked on the board. */
    fun goal(word: Word) {
        // Word equality compares text, start and direction, so marking the same found word twice
        // adds one entry.
        if (!goals.contains(word)) {
            goals.add(word)
        }
        invalidate()
    }

    /** Removes every mark; may be called off the UI thread. */
    fun clear() {
        goals.clear()
        selection = emptyList()
        // postInvalidate rather than invalidate lets this run from a non-UI thread.
        postInvalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Takes the width alone when the height is unconstrained or zero, otherwise the smaller
        // side; e.g. 1080 by 1500 gives a 1080-pixel square.
        val side = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || height == 0) width else min(width, height)
        setMeasuredDimension(side, side)
    }

    /**
     * Uses width only, relying on the square measurement above; e.g. 1080 px over 12 cells gives
     * 90 px per cell.
     */
    private fun cellSize(): Float = width.toFloat() / size

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cell = cellSize()
        // A bar 0.8 of a cell wide with round caps covers the letters without touching the
        // neighbouring lines.
        goalPaint.strokeWidth = cell * 0.8f
        selectionPaint.strokeWidth = cell * 0.8f
        for (word in goals) {
            // Steps length-1 cells from the start; e.g. a 4-letter NORTH_EAST word at row 5,
            // column 3 ends at row 2, column 6.
            val endRow = word.y + (word.text.length - 1) * step(word.direction.isUp, word.direction.isDown)
            val endCol = word.x + (word.text.length - 1) * step(word.direction.isLeft, word.direction.isRight)
            drawLine(canvas, word.y, word.x, endRow, endCol, goalPaint)
        }
        if (selection.isNotEmpty()) {
            val first = selection[0]
            val last = selection[selection.size - 1]
            drawLine(canvas, first / size, first % size, last / size, last % size, selectionPaint)
        }
        letterPaint.textSize = cell * 0.6f
        // ascent is negative and descent positive, so subtracting half their sum puts the glyphs'
        // vertical centre on the cell centre.
        val offset = (letterPaint.descent() + letterPaint.ascent()) / 2
        // The min bounds keep a board smaller than size from indexing past its rows or columns.
        for (row in 0 until min(size, board.size)) {
            for (col in 0 until min(size, board[row].size)) {
                canvas.drawText(board[row][col].toString(), (col + 0.5f) * cell, (row + 0.5f) * cell - offset, letterPaint)
            }
        }
    }

    /**
     * Direction never sets both flags of a pair, so the order of the checks does not change the
     * result.
     */
    private fun step(back: Boolean, forward: Boolean): Int = if (back) -1 else if (forward) 1 else 0

    private fun drawLine(canvas: Canvas, row0: Int, col0: Int, row1: Int, col1: Int, paint: Paint) {
        val cell = cellSize()
        canvas.drawLine((col0 + 0.5f) * cell, (row0 + 0.5f) * cell, (col1 + 0.5f) * cell, (row1 + 0.5f) * cell, paint)
    }

    private fun cellAt(x: Float, y: Float): Int {
        val cell = cellSize()
        // Clamping maps touches beyond the edges to the border cells; e.g. x = -20 gives column 0
        // and x = 2000 the last column.
        val col = max(0, min(size - 1, (x / cell).toInt()))
        val row = max(0, min(size - 1, (y / cell).toInt()))
        return row * size + col
    }

    /** The cells from startCell to endCell, or null when the two are not on one straight line. */
    private fun line(startCell: Int, endCell: Int): List<Int>? {
        // Example with size 10: start 23 (row 2, column 3) and end 56 (row 5, column 6) give dRow
        // 3 and dCol 3, so steps 3 and stride 11 return 23, 34, 45, 56; an end of 54 (dRow 3, dCol
        // 1) returns null.
        val dRow = endCell / size - startCell / size
        val dCol = endCell % size - startCell % size
        if (dRow != 0 && dCol != 0 && abs(dRow) != abs(dCol)) {
            return null
        }
        // Equal start and end give steps 0 and a one-cell list.
        val steps = max(abs(dRow), abs(dCol))
        val stepRow = Integer.signum(dRow)
        val stepCol = Integer.signum(dCol)
        return (0..steps).map { startCell + it * (stepRow * size + stepCol) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves the events to other handlers while disabled or before the first
        // layout.
        if (!isEnabled || width == 0) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startCell = cellAt(event.x, event.y)
                selection = listOf(startCell)
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                if (startCell >= 0) {
                    // A drag off the straight lines keeps the last straight selection.
                    line(startCell, cellAt(event.x, event.y))?.let { selection = it }
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP -> {
                if (startCell >= 0) {
                    // Applies the release point once more so the final finger position counts,
                    // even without a last MOVE.
                    line(startCell, cellAt(event.x, event.y))?.let { selection = it }
                    // Captured before the reset so the listener gets the cells while the board
                    // already shows no selection.
                    val positions = selection
                    startCell = -1
                    selection = emptyList()
                    invalidate()
                    // Called for every release, including a single tapped cell.
                    listener?.wordHighlighted(positions)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                startCell = -1
                selection = emptyList()
                invalidate()
            }
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true
    }

    companion object {
        private fun readGridSize(context: Context): Int {
            val value = Settings.getStringValue(
                context,
                context.getString(R.string.pref_key_grid_size),
                Constants.DEFAULT_GRID_SIZE.toString()
            )
            // A non-numeric stored value falls back to the default size.
            return value?.toIntOrNull() ?: Constants.DEFAULT_GRID_SIZE
        }
    }
}
