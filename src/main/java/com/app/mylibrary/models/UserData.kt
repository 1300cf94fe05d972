/*
 * Account data that Gson fills from the JSON keys named in each annotation. Only email and
 * mobileNumber are var and start from the constructor arguments. Every other field is a val that
 * starts as null, and it gets its value only from deserialization.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

/**
 * the user account data
 */
class UserData(email:String?, mobileNumber : String?) {

    /**
     * user id
     */
    @SerializedName("id")
    val id : Int? = null

    /**
     * the full name of the user
     */
    @SerializedName("customerName")
    val customerName : String? = null

    /**
     * Number of the user's orders, or null when the response leaves it out.
     */
    @SerializedName("totalOrdersCount")
    val totalOrdersCount : Int? = null

    /**
     * Total amount of those orders, held as a Double.
     */
    @SerializedName("totalOrdersAmt")
    val totalOrdersAmt : Double? = null

    /**
     * Nullable, so null has to be told apart from false.
     */
    @SerializedName("creditCardEnabled")
    val creditCardEnabled : Boolean? = null

    @SerializedName("customerCategory")
    val customerCategory : String? = null

    @SerializedName("nationalityCode")
    val nationalityCode : String? = null

    /**
     * Kept as a raw string; nothing here parses it into a date.
     */
    @SerializedName("birthDate")
    val birthDate : String? = null

    /**
     * the language of the user choosen for the app
     */
    @SerializedName("appLanguage")
    val appLanguage : String? = null

    /**
     * This key is separate from notificationsPreferredLang, and the two values can differ.
     */
    @SerializedName("notificationLanguage")
    val notificationLanguage : String? = null

    @SerializedName("customerTypeCode")
    val customerTypeCode : String? = null

    @SerializedName("gender")
    val gender : String? = null

    /**
     * Read from the key "notificationsPreferredLang", not from "notificationLanguage".
     */
    @SerializedName("notificationsPreferredLang")
    val notificationsPreferredLang : String? = null

    /**
     * token of the user
     */
    @SerializedName("token")
    val token : String? = null

    /**
     * refresh token of the user
     */
    @SerializedName("refreshToken")
    val refreshToken : String? = null

    /**
     * user email
     */
    @SerializedName("email")
    var email : String? = email

    /**
     * Merchant account number as text, or null when absent.
     */
    @SerializedName("merchantAccountNumber")
    val merchantAccountNumber : String? = null

    @SerializedName("customerStatus")
    val customerStatus : String? = null

    /**
     * user mobile number
     */
    @SerializedName("mobileNumber")
    var mobileNumber : String? = mobileNumber

    @SerializedName("fawryCustomerNumber")
    val fawryCustomerNumber : String? = null

    @SerializedName("cif")
    val cif : String? = null

    /**
     * Invitation code as text, or null when the response has none.
     */
    @SerializedName("invitationCode")
    val invitationCode : String? = null

    /**
     * the wallet accounts
     */
    @SerializedName("walletAccounts")
    val walletAccounts : ArrayList<WalletAccounts>? = null

    /**
     * the other related customer addresses list
     */
    @SerializedName("otherShippingAddressesList")
    val otherShippingAddressesList : ArrayList<OtherShippingAddressesList>? = null

}
