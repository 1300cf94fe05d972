/*
 * Payment response that extends BaseResponse with payment info, customer data and a coupon gift
 * model.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class AnonymousPayResponse : BaseResponse() {
    /**
     * JSON key pmtInfoValDataModel is read into paymentResponseInfo; this and couponGiftModel are
     * vars that can be replaced after parsing, while customerData stays read-only.
     */
    @SerializedName("pmtInfoValDataModel")
    var paymentResponseInfo: PaymentResponseInfo? = null

    @SerializedName("customerData")
    val customerData: UserData? = null

    @SerializedName("couponGiftModel")
    var couponGiftModel: CouponGiftModel? = null
}
