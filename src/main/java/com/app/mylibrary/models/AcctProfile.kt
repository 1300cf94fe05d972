/*
 * Gson model for an account profile, holding ids, a list of AcctTypeParameter entries and a list
 * of Int bill type codes.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class AcctProfile {

    @SerializedName("acquirerBankId")
    val acquirerBankId: String? = null

    @SerializedName("acctTypeParameter")
    val acctTypeParameter: ArrayList<AcctTypeParameter>? = null

    @SerializedName("merchantProfileId")
    val merchantProfileId: String? = null

    @SerializedName("billTypeCode")
    val billTypeCode: ArrayList<Int>? = null

    @SerializedName("terminalId")
    val terminalId: String? = null

    /**
     * Reads JSON key manageByFawry into managedByFawry; the property can be renamed, but the
     * annotation value must stay.
     */
    @SerializedName("manageByFawry")
    val managedByFawry: Boolean? = null
}
