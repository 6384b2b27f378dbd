package net.brararix.wortsuchesprachen.android.wordsearch.game

/**
 * The eight ways a word can run across the board. NORTH goes up a row, EAST right a column.
 */
enum class Direction(val isUp: Boolean, val isDown: Boolean, val isLeft: Boolean, val isRight: Boolean) {
    NORTH(true, false, false, false),
    NORTH_EAST(true, false, false, true),
    EAST(false, false, false, true),
    SOUTH_EAST(false, true, false, true),
    SOUTH(false, true, false, false),
    SOUTH_WEST(false, true, true, false),
    WEST(false, false, true, false),
    NORTH_WEST(true, false, true, false)
}
