/*
 * Reports whether the active network uses Wi-Fi, Ethernet or cellular transport, as an app-wide
 * Hilt singleton built on the application context.
 */
package com.app.mylibrary.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NetworkHelper @Inject constructor(@ApplicationContext private val context: Context) {
    fun isNetworkConnected(): Boolean {
        var result = false
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        connectivityManager.run {
            // A null active network or null capabilities both give false. Only the transport type
            // is tested, not whether the network has validated internet access.
            activeNetwork?.also {network ->
                result = getNetworkCapabilities(network)?.run {
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                } ?: false
            } ?: run {
                result = false
            }
        }
        return result
    }
}
