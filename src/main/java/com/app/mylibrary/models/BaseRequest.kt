/*
 * Header fields shared by every outgoing request and written out by Gson. The two-argument
 * constructor builds the merchant from the account number and sets the type, message code and
 * language, while the empty constructor leaves all of them null.
 */
package com.app.mylibrary.models

import com.app.mylibrary.FawrySdk
import com.google.gson.annotations.SerializedName

/**
 * Represent base data that make sure each request you send to server contains these information
 */
open class BaseRequest {
    @SerializedName("type")
    var type: String? = null
    @SerializedName("messagCode")
    var messageCode: String? = null

    @SerializedName("language")
    var language: String? = null

    @SerializedName("recieverCode")
    var receiverCode: String? = null

    @SerializedName("senderCode")
    var senderCode: String? = null
    var merchant: Merchant? = null

    constructor() {}
    constructor(accountNo: String, messageCode: String) {
        val fawryMerchant = Merchant(accountNo)
        this.merchant = fawryMerchant
        this.type = "BillRequestDataModel"
        this.messageCode = messageCode
        // Any language other than ENGLISH sends ar-gb.
        this.language =
            if (FawrySdk.language == FawrySdk.Languages.ENGLISH) "en-gb" else "ar-gb"
    }
}
