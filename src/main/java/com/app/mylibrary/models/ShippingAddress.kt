/*
 * Holds a shipping address as a mutable bean that Gson fills from JSON, joining nested
 * governorate, city, area and street objects with free-text address and receiver contact fields.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As a Serializable class, any nested object set on it must also be Serializable, or Java
 * serialization throws NotSerializableException.
 */
class ShippingAddress : Serializable {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("governorate")
    var governorate: Governorate? = null

    @SerializedName("city")
    var city: City? = null

    @SerializedName("area")
    var area: Area? = null

    @SerializedName("street")
    var street: Street? = null

    @SerializedName("address")
    var address: String? = null

    @SerializedName("receiverName")
    var receiverName: String? = null

    @SerializedName("receiverMobile")
    var receiverMobile: String? = null

    @SerializedName("addressType")
    var addressType: AddressType? = null

    @SerializedName("addNewAddress")
    var addNewAddress: Boolean? = null

    /**
     * The non-null selected and isDefault start as false and stay false when the JSON omits them.
     */
    @SerializedName("selected")
    var selected: Boolean = false

    @SerializedName("status")
    var status: String? = null

    @SerializedName("isDefault")
    var isDefault: Boolean = false

}
