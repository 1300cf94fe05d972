/*
 * Listener with one method for each connectivity change, connected and disconnected.
 */
package com.app.mylibrary.interfaces

interface NetworkCallback {

    fun onNetworkConnected()

    fun onNetworkDisconnected()

}
