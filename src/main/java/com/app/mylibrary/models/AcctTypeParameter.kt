/*
 * Gson model for one code/value parameter tied to a merchant profile id, with each field null when
 * its key is absent.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class AcctTypeParameter {

    @SerializedName("parameterCode")
    val parameterCode: String? = null

    @SerializedName("merchantProfileId")
    val merchantProfileId: String? = null

    @SerializedName("value")
    val value: String? = null
}
