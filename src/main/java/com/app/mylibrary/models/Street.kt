package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * This class is responsible for parsing street object
 */
class Street : Serializable {
    /**
     * the street id
     */
    @SerializedName(value = "id")
    var id: Int? = null
    /**
     * the street code
     */
    @SerializedName(value = "code")
    var code: String? = null
    /**
     * the street name in the primary language
     */
    @SerializedName(value = "namePrimaryLang")
    var namePrimaryLang: String? = null
    /**
     * the street name in the secondary language
     */
    @SerializedName(value = "nameSecondaryLang")
    var nameSecondaryLang: String? = null
}
