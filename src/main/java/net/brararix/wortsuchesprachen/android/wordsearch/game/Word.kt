package net.brararix.wortsuchesprachen.android.wordsearch.game

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

/**
 * One placed word: its text, the cell of its first letter (x = column, y = row) and the direction
 * it runs in. Two words are equal when all four match, so a restored game still finds its words.
 */
class Word(val text: String, val y: Int, val x: Int, val direction: Direction) : Parcelable, Comparable<Word?> {

    constructor(text: String, row: Int, col: Int, direction: Direction, context: Context) :
            this(text, row, col, direction)

    // Word? so that a MutableList<Word?> can be sorted (GameActivity.prepareBoard).
    override fun compareTo(other: Word?): Int {
        return text.compareTo(other!!.text)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Word) return false
        return text == other.text && x == other.x && y == other.y && direction == other.direction
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + x
        result = 31 * result + y
        result = 31 * result + direction.hashCode()
        return result
    }

    override fun toString(): String {
        return text
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeInt(y)
        dest.writeInt(x)
        dest.writeString(direction.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Word> = object : Parcelable.Creator<Word> {
            override fun createFromParcel(source: Parcel): Word {
                return Word(source.readString()!!, source.readInt(), source.readInt(),
                    Direction.valueOf(source.readString()!!))
            }

            override fun newArray(size: Int): Array<Word?> {
                return arrayOfNulls(size)
            }
        }
    }
}
