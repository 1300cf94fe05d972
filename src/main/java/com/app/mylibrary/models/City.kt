/*
 * Serializable city with a numeric id, a code, names in a primary and a secondary language, and
 * areas read from "areaDataModels".
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class City : Serializable {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("namePrimaryLang")
    var namePrimaryLang: String? = null

    @SerializedName("nameSecondaryLang")
    var nameSecondaryLang: String? = null

    @SerializedName("areaDataModels")
    var areas: List<Area>? = null
}
