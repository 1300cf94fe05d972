/*
 * Gson-mapped voucher lookup response that adds id, gift, loyalty program and status to the fields
 * inherited from BaseResponse; absent keys stay null.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class LoyaltyFindVouchersResponse : BaseResponse() {

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("gift")
    var gift: Gift? = null

    @SerializedName("loyaltyProgram")
    var loyaltyProgram: LoyaltyProgram? = null

    @SerializedName("status")
    var status: Status? = null
}
