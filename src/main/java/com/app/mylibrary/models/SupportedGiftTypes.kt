/*
 * Gson-mapped gift type whose Arabic and English names come from the JSON keys "nameAR" and
 * "nameEN".
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

data class SupportedGiftTypes(
    @SerializedName("id")
    val id: Int,
    @SerializedName("code")
    val code: String,
    @SerializedName("nameAR")
    val nameAr: String,
    @SerializedName("nameEN")
    val nameEn: String
)
