/*
 * JSON key "cards" maps to savedCards, which is null when the key is absent.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class CardsListResponse : BaseResponse() {
    @SerializedName("cards")
    val savedCards: List<CardDetail>? = null
}
