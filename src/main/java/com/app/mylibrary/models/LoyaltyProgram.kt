/*
 * Holds only a program id, which is null when the reply omits it.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class LoyaltyProgram {
    @SerializedName("id")
    val id: Int? = null
}
