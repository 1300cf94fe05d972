/*
 * Upload reply that adds bill, fee and coupon data to BaseResponse's header.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class BillUploadResponse : BaseResponse() {
    @SerializedName("billUploadInfo")
    var billInfo: BillUploadInfo? = null

    /**
     * These three fields are private with no accessors, so they keep their deserialized values and
     * cannot be read from outside this class.
     */
    @SerializedName("billTypeCode")
    private var btc = 0

    @SerializedName("shippingFees")
    private var shippingFees = 0.0

    @SerializedName("cashOnDeliveryExtraFees")
    private var cashOnDeliveryExtraFees = 0.0

    @SerializedName("couponGiftModel")
    var couponGiftModel: CouponGiftModel? = null
}
