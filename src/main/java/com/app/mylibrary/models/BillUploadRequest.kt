/*
 * Request to upload a bill, made of the shared header from BaseRequest plus customer, bill, coupon
 * and installment data.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class BillUploadRequest : BaseRequest {
    @SerializedName("customerData")
    var customerData: UserData? = null

    @SerializedName("billData")
    var bill: Bill? = null

    @SerializedName("anonymousPaymentMigsResquestParameters")
    var anonymousParams: String? = null

    @SerializedName("couponValidationRequest")
    var couponValidationRequest: CouponValidationRequest? = null

    @SerializedName("installmentPlanModel")
    var installmentPlanModel: InstallmentPlanModel? = null

    constructor() : super() {}
    /**
     * Delegates to BaseRequest so the header fields, merchant and language get filled, while the
     * empty constructor leaves them null.
     */
    constructor(accountNo: String, messageCode: String) : super(
        accountNo,
        messageCode
    ) {
    }
}
