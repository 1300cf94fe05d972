/*
 * Extends the shared BaseResponse with a merchant's setup: account types, payment methods, a
 * nested merchant profile and shipping status, each left null when its JSON key is absent.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class MerchantResponse : BaseResponse() {
    @SerializedName("accTypesInfo")
    val accTypesInfo: AccTypesInfo? = null
    @SerializedName("accountTypeDataModels")
    val accountTypeDataModels: ArrayList<AccountTypeDataModel>? = null
    @SerializedName("cyberSourceEnabled")
    val cyberSourceEnabled: Boolean? = null
    @SerializedName("merchantDataModel")
    val merchantDataModel: MerchantDataModel? = null
    @SerializedName("paymentMethods")
    val paymentMethods: ArrayList<PaymentMethod>? = null
    @SerializedName("shippingStatus")
    val shippingStatus: String? = null
}
