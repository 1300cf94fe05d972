package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

/**
 * Parsed by Gson; an absent id stays 0 and absent text fields stay null.
 */
class StatusModel {


    /**
     * the status id
     */
    @SerializedName("id")
    var id: Int = 0

    /**
     * the status code
     */
    @SerializedName("code")
    var code: String? = null

    /**
     * name in Arabic language
     */
    @SerializedName("nameAR")
    var nameAR: String? = null

    /**
     * name in English language
     */
    @SerializedName("nameEN")
    var nameEN: String? = null


}
