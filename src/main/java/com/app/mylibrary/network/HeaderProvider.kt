/*
 * Builds request header maps: each method returns a new map with a "language" entry, and getHeader
 * can also add an "Authorization" entry taken from UserRepository's stored user token.
 */
package com.app.mylibrary.network

import com.app.mylibrary.ui.common.UserRepository
import com.app.mylibrary.utils.SharedPrefs

import java.util.HashMap

import javax.inject.Inject

class HeaderProvider @Inject constructor(val sharedPrefs: SharedPrefs) {
    fun getDefaultHeader(): HashMap<String, String> {
        val headerMap: HashMap<String, String> =
            HashMap<String, String>()
        headerMap["language"] = "en-gb"
        return headerMap
    }

    /**
     * The default is false, so callers get only the language header unless they ask for
     * authorization.
     */
    fun getHeader(authRequired: Boolean = false): HashMap<String, String> {
        val headerMap = HashMap<String, String>()
        if (authRequired) {
            // If no user data is stored, the Authorization entry is left out and no error is
            // raised.
            if (UserRepository.userData != null)
                headerMap["Authorization"] = (UserRepository.userData?.token).toString()
        }

        headerMap["language"] = "en-gb"

        return headerMap
    }
}
