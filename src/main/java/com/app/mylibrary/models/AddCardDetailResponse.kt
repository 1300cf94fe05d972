/*
 * Response that extends BaseResponse with a nullable CardDetail read from the card key.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class AddCardDetailResponse : BaseResponse() {

    @SerializedName("card")
    val card: CardDetail? = null

}
