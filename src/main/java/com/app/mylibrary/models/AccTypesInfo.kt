/*
 * Gson model that maps each account-type code key to a nullable Boolean flag.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class AccTypesInfo {

    /**
     * Every field is a val initialised to null and filled by Gson through reflection, so a key
     * missing from the JSON stays null, which is distinct from false.
     */
    @SerializedName("NBECARD")
    val NBECARD: Boolean? = null

    @SerializedName("NBC")
    val NBC: Boolean? = null

    @SerializedName("SDA")
    val SDA: Boolean? = null

    @SerializedName("MC")
    val MC: Boolean? = null

    @SerializedName("VC")
    val VC: Boolean? = null

    @SerializedName("MEEZACARD")
    val MEEZACARD: Boolean? = null

    @SerializedName("VLU")
    val VLU: Boolean? = null

    @SerializedName("WCA")
    val WCA: Boolean? = null

    @SerializedName("FPA")
    val FPA: Boolean? = null
}
