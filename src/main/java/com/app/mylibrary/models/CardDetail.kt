/*
 * Gson fills these read-only properties from the matching JSON keys, and any key missing from the
 * reply leaves its property null. Digits and expiry stay strings as sent, while creationDate is a
 * numeric Long.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

// A saved card (card token) as the cards API returns it
class CardDetail {
    @SerializedName("token")
    val token: String? = null

    @SerializedName("creationDate")
    val creationDate: Long? = null

    @SerializedName("lastFourDigits")
    val lastFourDigits: String? = null

    @SerializedName("firstSixDigits")
    val firstSixDigits: String? = null

    @SerializedName("brand")
    val brand: String? = null

    @SerializedName("expiryYear")
    val expiryYear: String? = null

    @SerializedName("expiryMonth")
    val expiryMonth: String? = null
}
