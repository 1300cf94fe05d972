package com.app.mylibrary.utils

object AppConstants {
    // Set from the base URL a merchant passes to FawrySdk's launch; empty until then
    var BASE_URL: String = ""

    // Merchant of the registered-login flow (LaunchMode.LOGIN); none is configured in this SDK build
    const val MERCHANT_ID = ""

    const val PAGE_SIZE = 10

    const val LOCATION_INTENT = 1001
    const val CHOOSE_LOCATION_ACTIVIY_REQUEST_CODE = 1002
    const val RECEIPT_REQUEST_CODE = 1003
    const val MIGS_REQUEST_CODE = 1004
    const val QR_REQUEST_CODE = 1005
    const val THREE_DAUTH_REQUEST_CODE = 1006
}
