/*
 * Data class for an area and its nested RegionResponse; Gson can still leave these non-null fields
 * null when keys are missing.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

data class AreaNewResponse(
    @SerializedName("id") var id: Int,
    @SerializedName("code") var code: String,
    @SerializedName("nameAr") var nameAr: String,
    @SerializedName("nameEn") var nameEn: String,
    @SerializedName("region") var region: RegionResponse
)
