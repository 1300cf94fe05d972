package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

// A courier and the delivery types it offers for the order
class CourierResponse {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("deliveryDataModels")
    val deliveryDataModels: ArrayList<DeliveryDataModel>? = null
}
