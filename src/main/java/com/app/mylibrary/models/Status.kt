/*
 * Models a status entry from JSON with an id, a code and names in two languages.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is optional and defaults to null when its key is absent.
 */
data class Status(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("code") val code: String? = null,
        @SerializedName("nameAR") val nameAr: String? = null,
        @SerializedName("nameEN") val nameEn: String? = null

)
