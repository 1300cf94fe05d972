/*
 * Works out the extra fee a payment method adds to the order total, which it reads from
 * FawryUtils.getTotalOfChargeItems(). A method with no tier list uses its own fixed fee plus a
 * percentage amount held between a floor and a ceiling. A method with a tier list uses the first
 * "CAF" tier whose range holds the total. getPercentageFees picks the same way but returns only
 * the rate. A null method, or a tier list with no match, yields 0.0.
 */
package com.app.mylibrary.ui.payment_module

import com.app.mylibrary.models.PaymentMethod
import com.app.mylibrary.utils.FawryUtils

object FeesUtils {

    /**
     * Callers pass only the method because the total is read here; each null fee field counts as
     * 0.0.
     */
    fun calculateFees(paymentMethod: PaymentMethod?): Double {
        var finalFees = 0.0
        val orderCost = FawryUtils.getTotalOfChargeItems()
        if (paymentMethod != null) {
            if (paymentMethod.paymentMethodExtraFees.isNullOrEmpty()) {
                val paymentMethodPercentageFees = paymentMethod.percentageFees ?: 0.0
                val paymentMethodMinPercentageFees = paymentMethod.minPercentageFees ?: 0.0
                val paymentMethodMaxPercentageFees = paymentMethod.maxPercentageFees ?: 0.0
                // Example: fixed 2.0, rate 1.5, floor 1.0, ceiling 10.0 and a total of 200 give
                // 2.0 + 3.0 = 5.0.
                finalFees = paymentMethod.fixedFees ?: 0.0
                finalFees += getPercentageExtraFees(
                    paymentMethodPercentageFees,
                    paymentMethodMinPercentageFees,
                    paymentMethodMaxPercentageFees,
                    orderCost
                )
                return finalFees
            } else {
                // The first matching entry returns at once, so later overlapping tiers are
                // ignored. An entry missing either bound never matches, and both bounds are
                // inclusive.
                for (item in paymentMethod.paymentMethodExtraFees) {
                    if (item.feesTypeLookup != null && item.feesTypeLookup == "CAF") {
                        if (item.maxTierAmount != null && orderCost <= item.maxTierAmount) {
                            if (item.minTierAmount != null && orderCost >= item.minTierAmount) {
                                val percentagExtraFees = item.percentageFees ?: 0.0
                                val minPercentageExtraFees = item.minPercentageFees ?: 0.0
                                val maxPercentageExtraFees = item.maxPercentageFees ?: 0.0
                                finalFees = item.fixedFees ?: 0.0
                                finalFees += getPercentageExtraFees(
                                    percentagExtraFees,
                                    minPercentageExtraFees,
                                    maxPercentageExtraFees,
                                    orderCost
                                )
                                return finalFees
                            }
                        }
                    }
                }
            }
        }
        return finalFees
    }

    /**
     * Uses the same selection as calculateFees but returns the raw rate, with no fixed part and no
     * floor or ceiling.
     */
    fun getPercentageFees(paymentMethod: PaymentMethod?): Double {
        var finalFees = 0.0
        val orderCost = FawryUtils.getTotalOfChargeItems()
        if (paymentMethod != null) {
            if (paymentMethod.paymentMethodExtraFees.isNullOrEmpty()) {
                val paymentMethodPercentageFees = paymentMethod.percentageFees ?: 0.0
                return paymentMethodPercentageFees
            } else {
                for (item in paymentMethod.paymentMethodExtraFees) {
                    if (item.feesTypeLookup != null && item.feesTypeLookup == "CAF") {
                        if (item.maxTierAmount != null && orderCost <= item.maxTierAmount) {
                            if (item.minTierAmount != null && orderCost >= item.minTierAmount) {
                                val percentagExtraFees = item.percentageFees ?: 0.0
                                return percentagExtraFees
                            }
                        }
                    }
                }
            }
        }
        return finalFees
    }

    fun getPercentageExtraFees(
        percentageFees: Double,
        minPercentageFees: Double,
        maxPercentageFees: Double,
        orderCost: Double
    ): Double {
        // Turns the rate, a percentage, into an amount of orderCost, then moves it into the
        // floor-to-ceiling range.
        val p = (percentageFees * orderCost) / 100
        var percentage = p
        // Example: rate 2 and cost 500 give 10. With a floor of 5 and a ceiling of 8 the result is
        // 8. With a floor of 12 and a ceiling of 20 it is 12.
        if (percentage >= minPercentageFees && percentage <= maxPercentageFees) {
            percentage = p
        } else if (percentage >= maxPercentageFees) {
            percentage = maxPercentageFees
        } else if (percentage <= minPercentageFees) {
            percentage = minPercentageFees
        }
        return percentage
    }
}
