/*
 * A data class, so equality and hashing use id, code and both names.
 */
package com.app.mylibrary.models

data class DistrictResponse(
    val id: Int,
    val code: String,
    val nameEn: String,
    val nameAr: String
)
