/*
 * Gson model for one account-type entry that nests a list of AcctProfile objects and a list of
 * strings under paNs; every field is a nullable val and stays null when its key is missing.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class AccountTypeDataModel {

    @SerializedName("secondaryLangName")
    val secondaryLangName: String? = null

    @SerializedName("acctProfileList")
    val acctProfileList: ArrayList<AcctProfile>? = null

    @SerializedName("paNs")
    val paNs: ArrayList<String>? = null

    @SerializedName("code")
    val code: String? = null

    @SerializedName("default")
    val default: Boolean? = null

    /**
     * The property name matches the JSON key manageByFawry here, while AcctProfile maps the same
     * key to managedByFawry.
     */
    @SerializedName("manageByFawry")
    val manageByFawry: Boolean? = null

    @SerializedName("acctTypeCode")
    val acctTypeCode: String? = null

    @SerializedName("threeDSecuredEnabled")
    val threeDSecuredEnabled: Boolean? = null

    @SerializedName("primaryLangName")
    val primaryLangName: String? = null

    /**
     * The JSON key is spelled activatonCriteria, so changing the annotation value would stop Gson
     * from reading this field.
     */
    @SerializedName("activatonCriteria")
    val activatonCriteria: String? = null

    @SerializedName("status")
    val status: String? = null

    @SerializedName("primaryLangDescription")
    val primaryLangDescription: String? = null

    @SerializedName("pmtSchemeCode")
    val pmtSchemeCode: String? = null
}
