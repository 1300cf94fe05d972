/*
 * Transaction status with id, code and Arabic and English names, each nullable and null by
 * default.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

data class TransactionStatus(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("nameAr")
    val nameAr: String? = null,
    @SerializedName("nameEn")
    val nameEn: String? = null
)
