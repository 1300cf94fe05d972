/*
 * Gson maps the JSON id and installmentPlan keys here; missing keys leave these fields null.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class InstallmentPlanModel {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("installmentPlan")
    var installmentPlan: InstallmentPlan? = null
}
