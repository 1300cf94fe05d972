/*
 * Fee tier for a payment method, bounded by minimum and maximum tier amounts and carrying fixed
 * and percentage fees; every field is nullable, and only fixedFees can be reassigned after
 * parsing.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class PaymentMethodExtraFees {

    @SerializedName("id")
    val id: Int? = null

    @SerializedName("fixedFees")
    var fixedFees: Double? = null

    @SerializedName("minTierAmount")
    val minTierAmount: Double? = null

    @SerializedName("maxTierAmount")
    val maxTierAmount: Double? = null

    @SerializedName("maxPercentageFees")
    val maxPercentageFees: Double? = null

    @SerializedName("minPercentageFees")
    val minPercentageFees: Double? = null

    @SerializedName("percentageFees")
    val percentageFees: Double? = null

    @SerializedName("feesTypeLookup")
    val feesTypeLookup: String? = null

}
