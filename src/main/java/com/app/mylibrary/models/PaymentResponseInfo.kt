/*
 * Payment result fields read by Gson from JSON. All of them are private and have no accessors
 * here, so they are reached only by reflection such as Gson's. Several property names differ from
 * their keys; for example, authId fills authID and billingAcct fills billingAccount.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class PaymentResponseInfo {
    @SerializedName("amount")
    private var amount: Double = 0.toDouble()
    @SerializedName("authId")
    private var authID: String? = null
    @SerializedName("status")
    private var status: String? = null
    @SerializedName("transactionCreationDate")
    private var trxCreationDate: Long = 0L
    @SerializedName("paymentMethodCode")
    private var paymentMethodCode: String? = null
    @SerializedName("fCRN")
    private var fcrn: String? = null
    @SerializedName("billingAcct")
    private var billingAccount: String? = null
    @SerializedName("bankPaymentId")
    private var bankPaymentId: String? = null
    @SerializedName("fawryPaymentId")
    private var fawryPaymentId: String? = null
    @SerializedName("gatewayPaymentId")
    private var gatewayPaymentId: String? = null
    @SerializedName("migsTransactionNumber")
    private var migsTransactionNumber: String? = null
    @SerializedName("customerProperties")
    private var customerProperties: CustomerProperties? = null

}
