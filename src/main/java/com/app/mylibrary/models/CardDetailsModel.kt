package com.app.mylibrary.models

// The new card the shopper types in the card row
class CardDetailsModel {
    var cardNumber: String? = null
    var cardExpiryMonth: String? = null
    var cardExpiryYear: String? = null
    var cvv: String? = null
}
