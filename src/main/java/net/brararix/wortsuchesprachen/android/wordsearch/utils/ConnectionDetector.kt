/*
 * Reports whether the device currently has an active network that is connected.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * Tells whether the device has a connected network.
 */
class ConnectionDetector(private val context: Context) {

    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // activeNetworkInfo is null when there is no default network, which counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }
}
