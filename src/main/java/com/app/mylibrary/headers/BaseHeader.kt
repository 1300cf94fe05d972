/*
 * String map pre-filled with JSON Accept and Content-Type entries for subclasses to extend.
 */
package com.app.mylibrary.headers

open class BaseHeader: HashMap<String, String>() {
    init {
        put("Accept", "application/json")
        put("Content-Type", "application/json")
    }
}
