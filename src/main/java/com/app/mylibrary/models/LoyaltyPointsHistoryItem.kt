/*
 * Holds one loyalty points transaction as Gson reads it; every field defaults to null, so a
 * missing JSON key simply leaves that field null.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

/**
 * All nine properties are constructor parameters, so each takes part in equals, hashCode and copy;
 * dates are kept as raw Long values with no conversion here.
 */
data class LoyaltyPointsHistoryItem(
        @SerializedName("id")
        var id: Int? = null,

        @SerializedName("transactionStatus")
        var transactionStatus: TransactionStatus? = null,

        @SerializedName("transactionDate")
        var transactionDate: Long? = null,

        @SerializedName("amount")
        var amount: Double? = null,

        @SerializedName("points")
        var points: Double? = null,

        @SerializedName("expiryDate")
        var expiryDate: Long? = null,

        @SerializedName("readyToUseDate")
        var readyToUseDate: Long? = null,

        @SerializedName("redemptionDate")
        var redemptionDate: Long? = null,

        @SerializedName("branch")
        var branch: Branch? = null
)
