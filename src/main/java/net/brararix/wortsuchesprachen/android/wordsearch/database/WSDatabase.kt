/*
 * Builds and queries a local SQLite table of words keyed by language. The private Helper creates
 * the table the first time the database is opened and fills it from every .txt asset under the
 * words directory, using the file name without its suffix as the language. An outer WSDatabase is
 * used in the order open, then any number of getRandomWords calls, then close. The language for
 * each query is read from the shared preferences on every call, so a changed setting applies to
 * the next query without reopening.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import net.brararix.wortsuchesprachen.android.wordsearch.R
import net.brararix.wortsuchesprachen.android.wordsearch.prefs.Constants
import net.brararix.wortsuchesprachen.android.wordsearch.prefs.Settings

/**
 * The word store. On first open the table is filled from the word lists in assets/words/<code>.txt
 * (one upper-case word per line, the file name is the language code).
 */
class WSDatabase(private val context: Context) {
    private val helper = Helper(context)
    /**
     * Null until open and again after close; getRandomWords dereferences it with !!, so calling it
     * outside open/close throws NullPointerException.
     */
    private var db: SQLiteDatabase? = null

    fun open(): WSDatabase {
        // The first access on a device with no database file runs Helper.onCreate, so the first
        // open pays for loading every word list.
        db = helper.readableDatabase
        return this
    }

    fun close() {
        helper.close()
        // Cleared so a later query fails at once instead of using a closed handle.
        db = null
    }

    /**
     * Up to n distinct words, in random order, of the language stored under pref_key_language.
     */
    fun getRandomWords(n: Int): Array<String> {
        // The stored value must equal a word-list file name without ".txt" (for example "de" for
        // de.txt), or the query matches no rows and an empty array is returned.
        val language = Settings.getStringValue(
            context,
            context.getString(R.string.pref_key_language),
            Constants.DEFAULT_LANGUAGE
        ) ?: Constants.DEFAULT_LANGUAGE
        val words = ArrayList<String>()
        // ORDER BY RANDOM() shuffles every row of that language before LIMIT cuts it, so each call
        // can return a different set; fewer than n rows simply yields a shorter array.
        db!!.rawQuery(
            "SELECT $COLUMN_WORD FROM $TABLE WHERE $COLUMN_LANGUAGE = ? ORDER BY RANDOM() LIMIT ?",
            arrayOf(language, n.toString())
        ).use { cursor ->
            while (cursor.moveToNext()) {
                words.add(cursor.getString(0))
            }
        }
        return words.toTypedArray()
    }

    private class Helper(private val context: Context) :
        SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

        /**
         * SQLiteOpenHelper runs this inside its own transaction, so every insert below commits
         * together.
         */
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE $TABLE (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "$COLUMN_LANGUAGE TEXT NOT NULL, $COLUMN_WORD TEXT NOT NULL, " +
                        "UNIQUE($COLUMN_LANGUAGE, $COLUMN_WORD))"
            )
            // A missing words directory gives an empty table rather than an error.
            val files = context.assets.list(WORDS_DIR) ?: emptyArray()
            for (file in files) {
                if (!file.endsWith(".txt")) {
                    continue
                }
                val language = file.removeSuffix(".txt")
                // One ContentValues is reused for all lines; both keys are overwritten before
                // every insert, so no value leaks from the previous word.
                val values = ContentValues()
                context.assets.open("$WORDS_DIR/$file").bufferedReader(Charsets.UTF_8).useLines { lines ->
                    for (line in lines) {
                        // Surrounding whitespace is removed, e.g. "  HAUS " is stored as "HAUS",
                        // and blank lines are skipped.
                        val word = line.trim()
                        if (word.isEmpty()) {
                            continue
                        }
                        values.put(COLUMN_LANGUAGE, language)
                        values.put(COLUMN_WORD, word)
                        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE)
                    }
                }
            }
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            // Raising DATABASE_VERSION therefore discards the old table and reloads it from the
            // current asset lists.
            db.execSQL("DROP TABLE IF EXISTS $TABLE")
            onCreate(db)
        }
    }

    companion object {
        private const val DATABASE_NAME = "words.db"
        private const val DATABASE_VERSION = 1
        private const val TABLE = "words"
        private const val COLUMN_LANGUAGE = "language"
        private const val COLUMN_WORD = "word"
        private const val WORDS_DIR = "words"
    }
}
