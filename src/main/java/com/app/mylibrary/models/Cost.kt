package com.app.mylibrary.models

import androidx.annotation.StringRes

// One line of a TotalCost: its title, a code that finds it again, and its value
class Cost(
    @StringRes val titleResId: Int,
    val code: String?,
    var value: Double
) {
    companion object {
        const val ORDER_AMOUNT = "ORDER_AMOUNT"
    }
}
