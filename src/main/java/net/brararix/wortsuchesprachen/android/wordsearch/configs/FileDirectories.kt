/*
 * Holds string constants for log tags and directory names; APPTAG aliases MAINTAG and
 * WORDSEARCH_FOTO_DIRECTORY aliases WORDSEARCH_FILENAME, so changing the source also changes the
 * alias.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.configs

object FileDirectories {

    const val MAINTAG = "Wordsearch"
    const val WORDSEARCH_FILENAME = "WordsearchPictures"
    const val APPTAG = MAINTAG
    const val WORDSEARCH_FOTO_DIRECTORY = WORDSEARCH_FILENAME
    const val WORDSEARCH_DIRECTORY = "Wordsearchdirectory/"
    const val WORDSEARCH_ZIPDIR = "WordsearchZipDir/"
    const val WORDSEARCHNOTES = "Wordsearch"
    const val WORDSEARCHNOTES_TAG : String =  WORDSEARCHNOTES

}
