package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

// A name/value pair sent with an AVL transfer (sender name, purpose, beneficiary)
class CustomProperties(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String
)
