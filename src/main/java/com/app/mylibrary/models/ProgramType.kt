/*
 * Describes a program type parsed by Gson, nested inside Program, with its names, code and
 * supported gift types.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so check supportedGiftTypes for null before iterating it.
 */
data class ProgramType(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("nameEN") val nameEn: String? = null,
        @SerializedName("nameAR") val nameAr: String? = null,
        @SerializedName("code") val code: String? = null,
        @SerializedName("supportedGiftTypes") val supportedGiftTypes: List<SupportedGiftTypes>? = null,
        @SerializedName("generate") val generate: Boolean? = null
)
