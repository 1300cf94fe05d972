/*
 * Common reply header that Gson fills from server JSON, with subclasses adding their own payload
 * fields. Every setter is private, so callers can only read these values, while Gson writes the
 * backing fields directly.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

open class BaseResponse {
    @SerializedName("type")
    var type: String? = null
        private set

    @SerializedName("senderCode")
    var senderCode: String? = null
        private set

    @SerializedName("recieverCode")
    var receiverCode: String? = null
        private set

    @SerializedName("messagCode")
    var messageCode: String? = null
        private set

    @SerializedName("requestUID")
    var requestUID: String? = null
        private set

    @SerializedName("merchant")
    var merchant: Merchant? = null
        private set

    /**
     * Stays null when the reply omits the key, so check it before unboxing.
     */
    @SerializedName("statusCode")
    var statusCode: Int? = null
        private set

    @SerializedName("statusDescription")
    var statusDescription: String? = null
        private set

    @SerializedName("description")
    var description: String? = null
        private set

    @SerializedName("reason")
    var reason: String? = null
        private set
}
