/*
 * Header map with the JSON defaults plus a deviceToken entry from the constructor.
 */
package com.app.mylibrary.headers

class PreLoginHeader(deviceToken: String): BaseHeader() {
    init {
        put("deviceToken", deviceToken)
    }
}
