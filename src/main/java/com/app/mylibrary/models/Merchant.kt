package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

// The merchant a request is made for, identified by its account number (the merchant code)
class Merchant(
    @SerializedName("accountNo")
    val accountNo: String?
)
