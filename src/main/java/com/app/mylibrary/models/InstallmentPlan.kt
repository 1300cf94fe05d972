/*
 * Holds one installment plan as read from JSON by Gson, with each property bound to its JSON key
 * by @SerializedName; a key missing from the JSON leaves the property's default value in place.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class InstallmentPlan {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("nameAR")
    var nameAR: String? = null

    @SerializedName("nameEN")
    var nameEN: String? = null

    /**
     * Nullable, so a JSON null can replace the 0.0 default.
     */
    @SerializedName("rate")
    var rate: Double? = 0.0

    @SerializedName("noOfMonths")
    var noOfMonths: Int = 0

    @SerializedName("merchantProfileCode")
    var merchantProfileCode: String? = null

    @SerializedName("minAmount")
    var minAmount: Double = 0.toDouble()

    @SerializedName("maxAmount")
    var maxAmount: Double = 0.toDouble()

    @SerializedName("startDate")
    var startDate: Long? = 0L

    @SerializedName("endDate")
    var endDate: Long? = 0L

    /**
     * The JSON key is "online", not "isOnline".
     */
    @SerializedName("online")
    var isOnline: Boolean = false

    @SerializedName("status")
    var status: StatusModel? = null

    @SerializedName("accountType")
    var accountType: AccountType? = null

    @SerializedName("type")
    var type: String? = null

}
