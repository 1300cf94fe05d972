/*
 * Holds a gift type's id, code, and Arabic and English names, each null until set.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class GiftType {
    @SerializedName("id")
    var id: Int? = null
    @SerializedName("code")
    var code: String? = null
    @SerializedName("nameAr")
    var nameAr: String? = null
    @SerializedName("nameEn")
    var nameEn: String? = null
}
