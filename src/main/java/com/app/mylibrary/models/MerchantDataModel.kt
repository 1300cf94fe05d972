/*
 * Merchant profile filled by Gson from JSON; each property takes the key in its annotation and
 * stays null when that key is absent.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class MerchantDataModel {
    @SerializedName("accountNumber")
    val accountNumber: String? = null
    @SerializedName("itemCategoryDataModels")
    val itemCategoryDataModels: ArrayList<ItemCategoryDataModel>? = null
    @SerializedName("merchantLogo")
    val merchantLogo: String? = null
    /**
     * Read from the JSON key spelled monthlyVoulume; the annotation, not the property name,
     * decides which key is read.
     */
    @SerializedName("monthlyVoulume")
    val monthlyVolume: Int? = null
    @SerializedName("nameArabic")
    val nameArabic: String? = null
    @SerializedName("nameEnglish")
    val nameEnglish: String? = null
    @SerializedName("promoPartnerId")
    val promoPartnerId: String? = null
    @SerializedName("royalPartner")
    val royalPartner: Boolean? = null
    @SerializedName("shippingOptionNever")
    val shippingOptionNever: Boolean? = null
}
