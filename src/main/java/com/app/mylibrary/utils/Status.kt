/*
 * The three states a Resource carries to the screens observing it.
 */
package com.app.mylibrary.utils

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
