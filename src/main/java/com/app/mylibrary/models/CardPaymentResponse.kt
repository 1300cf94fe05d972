/*
 * Base response plus an optional next action, null when "nextAction" is absent.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class CardPaymentResponse : BaseResponse() {
    @SerializedName("nextAction")
    val nextAction: NextActionResponse? = null
}
