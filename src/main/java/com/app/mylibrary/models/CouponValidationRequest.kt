package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

// Body of the coupon validation request; it also travels with the payment that uses the coupon
class CouponValidationRequest(
    @SerializedName("language")
    val language: String,
    @SerializedName("coupon")
    val couponCode: String?,
    @SerializedName("partnerId")
    val promoPartnerId: String?,
    @SerializedName("purchaseItems")
    val chargeItems: ArrayList<BillItems>,
    @SerializedName("purchaseAmount")
    val amount: Double
)
