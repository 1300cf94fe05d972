/*
 * Bill details keyed for Gson. Every field is private and the class offers no accessors, so the
 * values are reachable only through serialization.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class BillInfo {
    @SerializedName("billingAcct")
    private var billingAccount: String? = null

    @SerializedName("billTypeCode")
    private var btc = 0

    @SerializedName("expiryDate")
    private var expiryDate: Long = 0

    @SerializedName("merchantRefNum")
    private var merchantRefNum: String? = null

    @SerializedName("billAmount")
    private var billAmount = 0.0
}
