/*
 * Extends BaseResponse with shipping reply data that Gson parses: account type info and models,
 * the merchant, payment methods, the CyberSource flag, an async request UID and the shipping
 * status.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class ShippingResponse : BaseResponse() {

    @SerializedName("accTypesInfo")
    var accTypesInfo: AccTypesInfo? = null
        /**
         * Private setters make each field read-only outside the class, while Gson still sets the
         * backing fields by reflection.
         */
        private set

    @SerializedName("accountTypeDataModels")
    var accountTypeDataModels: ArrayList<AccountTypeDataModel>? = null
        private set

    @SerializedName("asyncReqUID")
    var asyncReqUID: String? = null
        private set

    @SerializedName("cyberSourceEnabled")
    var cyberSourceEnabled: Boolean? = null
        private set

    @SerializedName("merchantDataModel")
    var merchantDataModel: MerchantDataModel? = null
        private set

    @SerializedName("paymentMethods")
    var paymentMethods: List<PaymentMethod>? = null
        private set

    @SerializedName("shippingStatus")
    var shippingStatus: String? = null
        private set

}
