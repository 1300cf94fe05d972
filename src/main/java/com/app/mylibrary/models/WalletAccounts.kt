/*
 * Every field is nullable, so readers of balance, monetaryValue or minRedemptionPoints must handle
 * a missing value; accountTypeCode alone tells accounts apart.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

// A customer's loyalty (LYA) or cash (SDA) account
class WalletAccounts {
    @SerializedName("accountTypeCode")
    val accountTypeCode: String? = null

    @SerializedName("balance")
    val balance: Double? = null

    @SerializedName("monetaryValue")
    val monetaryValue: Double? = null

    @SerializedName("minRedemptionPoints")
    val minRedemptionPoints: Double? = null
}
