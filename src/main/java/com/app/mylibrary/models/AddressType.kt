/*
 * Serializable address-type model, filled by Gson or built directly from a code, or from an id and
 * a code.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AddressType : Serializable {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("namePrimaryLang")
    var namePrimaryLang: String? = null

    @SerializedName("nameSecondaryLang")
    var nameSecondaryLang: String? = null

    /**
     * No-arg constructor that leaves every field null; Gson can use it when deserialising.
     */
    constructor()

    constructor(code: String) {
        this.code = code
    }

    constructor(id: String, code: String) {
        this.id = id
        this.code = code
    }

    /**
     * Holds the codes HOME, WORK and OTHER as plain vals rather than const, so Java callers reach
     * them through getters on Companion.
     */
    companion object {

        val home: String = "HOME"
        val work: String = "WORK"
        val other: String = "OTHER"
    }
}
