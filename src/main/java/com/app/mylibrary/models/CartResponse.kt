package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

// The cart details (responses/CartList.json when the merchant allows mock data)
class CartResponse {
    @SerializedName("cartItems")
    val cartItems: ArrayList<CartItem>? = null
}
