/*
 * Holds a program record that Gson reads from JSON, mapping keys such as nameEN to nameEn and
 * parsing the nested programType as its own object.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a key missing from the JSON leaves that property
 * null.
 */
data class Program(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("code") val code: String? = null,
        @SerializedName("nameEN") val nameEn: String? = null,
        @SerializedName("nameAR") val nameAr: String? = null,
        @SerializedName("minOffer") val minOffer: Double? = null,
        @SerializedName("programType") val programType: ProgramType? = null,
        @SerializedName("partial") val partial: Boolean? = null)
