/*
 * Next action result: its type is required, its redirect address optional.
 */
package com.app.mylibrary.models

data class NextActionResponse(
    val type: String,
    val redirectUrl: String?)
