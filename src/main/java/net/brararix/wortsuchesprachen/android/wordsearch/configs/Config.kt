/*
 * Holds one log tag and two mutable ad flags that are readable from the rest of the app.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.configs

object Config {

    const val GAMETAG = FileDirectories.MAINTAG
    @JvmField var showPersonalizedAds : Boolean = false
    @JvmField var readyForAds : Boolean = false
}
