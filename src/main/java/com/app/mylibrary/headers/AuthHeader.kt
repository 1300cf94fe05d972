/*
 * Header map holding the JSON defaults plus the given Authorization value.
 */
package com.app.mylibrary.headers

class AuthHeader(userAuth: String): BaseHeader() {
    init {
        put("Authorization", userAuth)
    }
}
