/*
 * Describes one gift as read from JSON. Gson fills each property from the key named in its
 * annotation, and any key missing from the payload leaves that property null. The nested program
 * is parsed the same way through Program.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor.
 * Equality and hashing cover all nineteen fields. The name keys here are nameAR and nameEN, unlike
 * nameAr and nameEn in GiftType.
 */
data class Gift(
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("nameAR")
        val nameAr: String? = null,
        @SerializedName("nameEN")
        val nameEn: String? = null,
        @SerializedName("descriptionEn")
        val descriptionEn: String? = null,
        @SerializedName("descriptionAr")
        val descriptionAr: String? = null,
        @SerializedName("loyaltyPointCost")
        val loyaltyPointCost: Double? = null,
        @SerializedName("cashAmount")
        val cashAmount: Double? = null,
        @SerializedName("discountValue")
        val discountValue: Double? = null,
        @SerializedName("giftType")
        val giftType: String? = null,
        @SerializedName("budget")
        val budget: Int? = null,
        @SerializedName("customerPrice")
        val customerPrice: Double? = null,
        @SerializedName("aggregatorPrice")
        val aggregatorPrice: Double? = null,
        @SerializedName("partnerPrice")
        val partnerPrice: Double? = null,
        @SerializedName("consumedBudget")
        val consumedBudget: Double? = null,
        @SerializedName("canRetrievedOnline")
        val canRetrievedOnline: Boolean? = null,
        @SerializedName("program")
        val program: Program? = null,
        @SerializedName("image")
        val image: String? = null,
        @SerializedName("discountType")
        val discountType: String? = null)
