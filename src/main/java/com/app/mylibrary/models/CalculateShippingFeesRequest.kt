/*
 * Request body that adds the bill and customer data, as "bill" and "customerData", to
 * BaseRequest's account and message codes.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class CalculateShippingFeesRequest(
    accountNo: String,
    messageCode: String,
    @SerializedName("bill")
    var bill: Bill,
    @SerializedName("customerData")
    var customerData: UserData
) : BaseRequest(accountNo, messageCode)
