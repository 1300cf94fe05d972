/*
 * Carries a pair of integer values, EMI and TENURE_MONTH.
 */
package com.app.mylibrary.models

/**
 * Both fields are read-only and may be null.
 */
class TenureDataModel(
    val EMI: Int?,
    val TENURE_MONTH: Int?
)
