/*
 * Holds a points history response; pointsList is filled from the JSON key loyaltyTransactionModels
 * rather than from its own name.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class LoyaltyPointsHistoryResponse : BaseResponse() {

    @SerializedName("resultCount")
    var resultCount: Int? = null

    @SerializedName("loyaltyTransactionModels")
    var pointsList: ArrayList<LoyaltyPointsHistoryItem>? = null
}
