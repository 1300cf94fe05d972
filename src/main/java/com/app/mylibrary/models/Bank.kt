/*
 * Gson-mapped record of a bank holding a numeric id, a code, the names nameAR and nameEN, and
 * swfCode, with id defaulting to 0.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class Bank {
    @SerializedName("id")
    var id = 0

    @SerializedName("code")
    var code: String? = null

    @SerializedName("nameAR")
    var nameAR: String? = null

    @SerializedName("nameEN")
    var nameEN: String? = null

    @SerializedName("swfCode")
    var swfCode: String? = null
}
