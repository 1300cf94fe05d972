/*
 * A paged voucher-history reply: a total count plus the items read from the "vouchers" key.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class LoyaltyVouchersHistoryResponse {
    @SerializedName("totalElements")
    val totalElements: Int? = null

    @SerializedName("vouchers")
    val vouchersList: ArrayList<LoyaltyVouchersHistoryItem>? = null
}
