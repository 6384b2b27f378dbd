/*
 * Feeds a GridView with one TextView per word, keeping a set of found words so each cell shows its
 * word plain or struck through and greyed.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.game

import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import net.brararix.wortsuchesprachen.android.wordsearch.R

/**
 * The word list under the board, one word per cell of the GridView. Found words are shown struck
 * through and greyed.
 */
class WordTableAdapter(private val context: Context, private val words: MutableList<Word?>) : BaseAdapter() {
    /**
     * Lookups use Word equality, so a separate Word with the same text, start and direction counts
     * as found.
     */
    private val found: MutableSet<Word?> = HashSet()

    fun setWordFound(word: Word?) {
        found.add(word)
        // Redraws the list so the new strike-through shows at once.
        notifyDataSetChanged()
    }

    fun setWordsFound(words: Set<Word?>) {
        found.addAll(words)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = words.size

    override fun getItem(position: Int): Any? = words[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled TextView keeps its earlier styling, which is why both branches below set
        // flags and colour explicitly.
        val view = convertView as? TextView ?: TextView(context).apply {
            gravity = Gravity.CENTER
            setPadding(4, 4, 4, 4)
        }
        val word = words[position]
        // A null entry shows no text.
        view.text = word?.text
        if (found.contains(word)) {
            view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            view.setTextColor(ContextCompat.getColor(context, R.color.word_found_text))
        } else {
            // Clears only the strike-through bit, leaving other paint flags as they were.
            view.paintFlags = view.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            view.setTextColor(ContextCompat.getColor(context, R.color.word_open_text))
        }
        return view
    }
}
