/*
 * Serializable area model in which every field is nullable and streets are read from the
 * streetDataModels key.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Area : Serializable {

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("nameSecondaryLang")
    var nameSecondaryLang: String? = null

    @SerializedName("code")
    var code: String? = null

    /**
     * A missing streetDataModels key leaves streets null rather than an empty list, so callers
     * must check for null.
     */
    @SerializedName("streetDataModels")
    var streets: List<Street>? = null

    @SerializedName("namePrimaryLang")
    var namePrimaryLang: String? = null


    /**
     * name is read separately from the two language-specific names, and any of them may be null.
     */
    @SerializedName("name")
    var name: String? = null

}
