/*
 * Gson fills these from the charge reply. fawryFees defaults to 0.0, while the other amounts, the
 * reference, the QR text and paymentTime stay null when absent.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

// Result of a charge through payments/charge (card, wallet)
class MWalletPaymentResponse : BaseResponse() {
    @SerializedName("nextAction")
    val nextAction: NextActionResponse? = null

    @SerializedName("referenceNumber")
    val referenceNumber: String? = null

    @SerializedName("orderAmount")
    val orderAmount: Double? = null

    @SerializedName("fawryFees")
    val fawryFees: Double = 0.0

    @SerializedName("paymentAmount")
    val paymentAmount: Double? = null

    /**
     * A numeric Long as sent, not a formatted date.
     */
    @SerializedName("paymentTime")
    val paymentTime: Long? = null

    @SerializedName("walletQr")
    val walletQr: String? = null
}
