/*
 * Instalment plan reply carrying a status, reference numbers and an optional nested verification
 * result.
 */
package com.app.mylibrary.models

class ValuInstalmentPlanResponse(
    val type: String?,
    val referenceNumber: String?,
    val merchantRefNumber: String?,
    val statusCode: Int?,
    val statusDescription: String?,
    val valUCustomerVerificationResponse: ValUCustomerVerificationResponse?
)
