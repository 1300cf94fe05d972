/*
 * Payment server address and its list of MIGS code/value parameter pairs, both nullable.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class MigsResponse {
    @SerializedName("paymentServerURL")
    val paymentServerUrl: String? = null
    @SerializedName("migsRequestParams")
    val migsParams: List<MigsRequestParam>? = null

}
