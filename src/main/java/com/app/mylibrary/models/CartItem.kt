package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

// A product in the cart, with the quantity the shopper chose
class CartItem {
    @SerializedName("productTitle")
    val productTitle: String? = null

    @SerializedName("productDescription")
    val productDescription: String? = null

    @SerializedName("quantity")
    var quantity: Int? = null

    @SerializedName("price")
    val price: Double? = null
}
