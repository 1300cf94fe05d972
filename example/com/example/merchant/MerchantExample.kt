package com.example.merchant

import android.content.Intent
import com.app.mylibrary.Checkout
import fawry.standin.FawryStandInServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Runs the example: starts the stand-in Fawry API, opens the merchant's page under Robolectric,
 * taps Pay and prints what the SDK's payment screen then shows. Not part of `mvn test`; run it with
 * `mvn -B test -Dtest=MerchantExample`.
 */
@RunWith(RobolectricTestRunner::class)
class MerchantExample {

    @Test
    fun payWithTheFawrySdk() {
        val server = FawryStandInServer.start()
        val merchant = Robolectric.buildActivity(
            MerchantActivity::class.java,
            Intent().putExtra("baseUrl", server.baseUrl())
        ).setup().get()
        val checkout = Checkout(server, merchant)

        merchant.payButton.performClick()
        println("Merchant page: ${merchant.status.text}")
        checkout.openSdk()
        checkout.waitForPaymentMethods()

        println("The SDK's payment screen shows:")
        checkout.screenText().forEach { println("  $it") }
        server.stop()
    }
}
