/*
 * Checks the fees FeesUtils.calculateFees returns for payment methods that Gson parses from JSON.
 * Each case goes through feesFor, which first replaces the shared FawrySdk.fawryLaunchModel with a
 * single bill item carrying the order amount and only then calls calculateFees, so the model has
 * to be set before the call. The expected values pin down how percentage fees are clamped and how
 * a tier is chosen by the amount.
 */
package com.app.mylibrary.ui.payment_module

import com.app.mylibrary.FawrySdk
import com.app.mylibrary.models.BillItems
import com.app.mylibrary.models.FawryLaunchModel
import com.app.mylibrary.models.PaymentMethod
import com.app.mylibrary.models.PayableItem
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

// The fees the payment screen shows for a method, as FeesUtils works them out from the merchant's info
class FeesRulesTest {

    private fun method(json: String) = Gson().fromJson(json, PaymentMethod::class.java)

    private fun feesFor(method: PaymentMethod, orderAmount: String): Double {
        // This is overwritten on every call, so each assertion sees only its own amount. The
        // amount is passed as a string, for example "100.00".
        FawrySdk.fawryLaunchModel = FawryLaunchModel(
            chargeItems = arrayListOf<PayableItem>(BillItems("item-1", "Order", "1", orderAmount))
        )
        return FeesUtils.calculateFees(method)
    }

    @Test
    fun fixedPlusPercentageClampedBetweenMinAndMax() {
        val card = method(
            """{"code":"PayUsingCC","fixedFees":2.0,"percentageFees":1.5,"minPercentageFees":1.0,"maxPercentageFees":50.0}"""
        )
        assertEquals(3.5, feesFor(card, "100.00"), 1e-9)     // 2 + 1.5% of 100
        assertEquals(3.0, feesFor(card, "20.00"), 1e-9)      // 1.5% is 0.30: the minimum 1 applies
        assertEquals(52.0, feesFor(card, "10000.00"), 1e-9)  // 1.5% is 150: the maximum 50 applies
        assertEquals(0.0, FeesUtils.calculateFees(null), 1e-9)
    }

    @Test
    fun extraFeesTierIsChosenByTheOrderAmount() {
        val cashOnDelivery = method(
            """{"code":"CashOnDelivery","fixedFees":99.0,"paymentMethodExtraFees":[
                 {"feesTypeLookup":"CAF","minTierAmount":0.0,"maxTierAmount":500.0,"fixedFees":10.0},
                 {"feesTypeLookup":"CAF","minTierAmount":500.01,"maxTierAmount":1000000.0,"fixedFees":15.0,
                  "percentageFees":1.0,"minPercentageFees":0.0,"maxPercentageFees":30.0},
                 {"feesTypeLookup":"OTHER","minTierAmount":0.0,"maxTierAmount":1000000.0,"fixedFees":70.0}]}"""
        )
        // 150 falls in the first CAF tier (0 to 500), which gives its fixed 10. Neither the
        // method's own fixedFees of 99 nor the OTHER tier's 70 is expected to be added.
        assertEquals(10.0, feesFor(cashOnDelivery, "150.00"), 1e-9)
        assertEquals(25.0, feesFor(cashOnDelivery, "1000.00"), 1e-9)   // 15 + 1% of 1000
        assertEquals(45.0, feesFor(cashOnDelivery, "5000.00"), 1e-9)   // 1% is 50: the tier's maximum 30 applies
        assertEquals(0.0, feesFor(cashOnDelivery, "2000000.00"), 1e-9) // no tier holds the amount: no fees
    }
}
