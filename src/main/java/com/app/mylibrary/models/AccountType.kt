/*
 * Gson model for an account type, with an id, a code, two name variants and a nested Bank.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class AccountType {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("code")
    var code: String? = null

    @SerializedName("nameAR")
    var nameAR: String? = null

    @SerializedName("nameEN")
    var nameEN: String? = null

    @SerializedName("bank")
    var bank: Bank? = null
}
