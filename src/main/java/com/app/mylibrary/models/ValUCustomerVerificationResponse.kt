/*
 * Verification result with a transaction id, a whole-number financed amount and tenures.
 */
package com.app.mylibrary.models

class ValUCustomerVerificationResponse(
    val TRANSACTION_ID : String?,
    val TOTAL_FINANCED_AMOUNT : Int?,
    val TENURE_LIST : ArrayList<TenureDataModel>?
)
