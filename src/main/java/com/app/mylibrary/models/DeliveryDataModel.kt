/*
 * One delivery option; courierName is the only var, so it is the only field that can be set after
 * parsing.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class DeliveryDataModel {
    @SerializedName("code")
    val code: String? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("shippingFees")
    val shippingFees: Double? = null

    @SerializedName("tax")
    val tax: Double? = null

    @SerializedName("courierName")
    var courierName: String? = null
}
