/*
 * Holds a total cost: a stored value for display and a separate sum over a list of costs.
 */
package com.app.mylibrary.models

import com.app.mylibrary.R

import java.math.BigDecimal
import java.math.RoundingMode

class TotalCost {

    val title : String
        get() = "total"

    val titleResId: Int
        get() = R.string.total_cost

    var costs : ArrayList<Cost>? = arrayListOf()

    var value : Double = 0.0

    /**
     * Rounds value, not totalValue, to two places half-up, so 2.345 shows as "2.35".
     */
    val displayedValue : String?
        get() = BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP).toString()

    /**
     * Adds up each cost's value; a null or empty list gives 0.0.
     */
    val totalValue : Double
        get() {
            if(!costs.isNullOrEmpty()){
                var totalCost = 0.0
                costs!!.forEach { totalCost += it.value }
                return totalCost
            }

            return 0.0
        }
}
