/*
 * Bundles the options for one launch into a single value object, with secretCode as the only
 * property declared var and so the only one that can be reassigned after construction.
 */
package com.app.mylibrary.models

import com.app.mylibrary.FawrySdk
import java.util.Date

/**
 * Every parameter has a default, so callers can pass only the ones they need by name. Unset
 * options stay null, allowMockData, allow3DPayment and skipReceipt default to false, skipLogin
 * defaults to true, and paymentMethods defaults to ALL.
 */
data class FawryLaunchModel(
        val launchCustomerModel : LaunchCustomerModel? = null,
        val launchMerchantModel : LaunchMerchantModel? = null,
        var secretCode : String? = null,
        val chargeItems : ArrayList<PayableItem>? = null,
        val paymentMethods: FawrySdk.PaymentMethods? = FawrySdk.PaymentMethods.ALL,
        val allowMockData : Boolean = false,
        val allow3DPayment : Boolean = false,
        val shippingAddress: ShippingAddress? = null,
        val branchName: String? = null,
        val branchCode: String? = null,
        val serviceTypeCode: String? = null,
        val scheduledTime: Date? = null,
        val beid: String? = null,
        val skipReceipt: Boolean = false,
        val skipLogin: Boolean = true,
        val beneficiaryName : String? = null,
        val beneficiaryWalletNumber : String? = null,
        val avlFees : Double? = null,
        val signature: String? = null,
)
