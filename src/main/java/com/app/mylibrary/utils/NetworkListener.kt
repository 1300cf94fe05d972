/*
 * Forwards system connectivity changes to a NetworkCallback held in static companion state.
 * startNetworkCheck stores the context and callback, then registers a ConnectivityManager
 * callback. On API 24 and above it follows the default network; below that it follows any network
 * with cellular or Wi-Fi transport. Each onAvailable becomes onNetworkConnected and each onLost
 * becomes onNetworkDisconnected. Every call registers a further system callback, and all of them
 * report to whichever callback was stored last, because they read the shared field.
 */
package com.app.mylibrary.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import com.app.mylibrary.interfaces.NetworkCallback

class NetworkListener {

    companion object {
        private lateinit var mContext: Context
        /**
         * Public lateinit: reading it before startNetworkCheck has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mCallback: NetworkCallback

        fun startNetworkCheck(context: Context, callback: NetworkCallback) {
            mContext = context
            mCallback = callback
            registerNetworkListener()
        }

        private fun registerNetworkListener() {
            val cm = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // registerDefaultNetworkCallback exists only from API 24 (N).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                    // ConnectivityManager runs these callbacks on its own thread rather than the
                    // main thread, so the NetworkCallback implementation must switch threads
                    // before touching UI.
                    override fun onAvailable(network: Network) {
                        //take action when network connection is gained
                        super.onAvailable(network)
                        mCallback.onNetworkConnected()

                    }

                    override fun onLost(network: Network) {
                        //take action when network connection is lost
                        super.onLost(network)
                        mCallback.onNetworkDisconnected()
                    }
                })
            } else {
                // A request with two transport types matches networks that have either one.
                // Callbacks then fire once per matching network, so with Wi-Fi and cellular both
                // up, losing one reports a disconnect while the other is still connected.
                val builder = NetworkRequest.Builder()
                builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                val networkRequest = builder.build()
                cm.registerNetworkCallback(networkRequest, object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        super.onAvailable(network)
                        mCallback.onNetworkConnected()
                    }

                    override fun onLost(network: Network) {
                        super.onLost(network)
                        mCallback.onNetworkDisconnected()
                    }
                })
            }
        }
    }
}
