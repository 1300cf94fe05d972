/*
 * The promo code sits two levels down, so reading it takes
 * pmtInfoValDataModel?.discountInfo?.promoCode, which is null if any level is missing.
 */
package com.app.mylibrary.models.create_voucher

import com.google.gson.annotations.SerializedName

// The voucher bought with loyalty points: its promo code, creation date and description
class CreateVoucherResponse {
    @SerializedName("pmtInfoValDataModel")
    val pmtInfoValDataModel: PmtInfoValDataModel? = null

    class PmtInfoValDataModel {
        @SerializedName("discountInfo")
        val discountInfo: DiscountInfo? = null

        /**
         * Stays a numeric Long as the reply sends it.
         */
        @SerializedName("transactionCreationDate")
        val transactionCreationDate: Long? = null

        @SerializedName("extraBillInfo")
        val extraBillInfo: String? = null
    }

    class DiscountInfo {
        @SerializedName("promoCode")
        val promoCode: String? = null
    }
}
