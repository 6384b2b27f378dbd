/*
 * Holds string keys (MADE_SETTINGS is saved as a boolean by SettingsActivity), the default grid
 * size and language, a log tag, and three distinct integer codes 0 to 2.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.prefs

object Constants {

  const val GRID_SIZE = "gridSize"
  const val WORD_COUNT = "wordCount"

  const val HINTS_USED = "hintsUsed"
  const val TIME = "time"
  const val ACHIEVEMENT = "achievement"
  const val MADE_SETTINGS = "madeSettings"
  const val LEADERBOARDS = "leaderboards"


  const val DEFAULT_GRID_SIZE = 10
  const val DEFAULT_LANGUAGE = "en"

  const val WORDTAG = "Wordsearch"

  const val RESUME = 0
  const val RESTART_GAME = 1
  const val GO_HOME = 2
}
