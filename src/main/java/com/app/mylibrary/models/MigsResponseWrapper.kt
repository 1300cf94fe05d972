/*
 * Adds the nested migsRequest object to the fields of BaseResponse.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class MigsResponseWrapper : BaseResponse() {
    @SerializedName("migsRequest")
    val migsResponse: MigsResponse? = null
}
