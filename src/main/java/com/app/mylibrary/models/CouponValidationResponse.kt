/*
 * A missing discountAmount reads as 0.0, and a missing giftDescription reads as null.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class CouponValidationResponse {
    @SerializedName("discountAmount")
    val discountAmount: Double = 0.0

    @SerializedName("giftDescription")
    val giftDescription: String? = null
}
