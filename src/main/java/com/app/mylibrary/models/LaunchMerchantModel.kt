/*
 * Holds a merchant code and reference number; both are required, and instances compare by value.
 */
package com.app.mylibrary.models

data class LaunchMerchantModel(
    val merchantCode: String,
    val merchantRefNum: String

)
