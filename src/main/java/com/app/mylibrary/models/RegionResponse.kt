/*
 * Maps one region JSON object to an id, a code and Arabic and English names.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

/**
 * All four fields are declared non-null with no defaults.
 */
data class RegionResponse (
        @SerializedName("id") var id: Int,
        @SerializedName("code") var code: String,
        @SerializedName("nameAr") var nameAr: String,
         @SerializedName("nameEn") var nameEn: String

        )
