/*
 * One code/value pair from a MIGS request parameter list.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class MigsRequestParam {
    @SerializedName("code")
    val code: String? = null
    @SerializedName("value")
    val value: String? = null
}
