/*
 * Launches the checkout through Checkout and checks its first screens. A good launch reports
 * preLaunch then init and opens the payment list. The contact form refuses to go on until a phone
 * and an email are typed. The list shows the merchant's methods and adds up the items. Back
 * cancels the checkout. JUnit builds a new instance for each test, so each test has its own
 * FawryStandInServer, and stop shuts it down.
 */
package com.app.mylibrary

import android.widget.TextView
import com.app.mylibrary.models.BillItems
import com.app.mylibrary.ui.payment_module.login_anonym_frag.LoginAnonymousFragment
import com.app.mylibrary.ui.payment_module.payment_frag.PaymentFragment
import fawry.standin.FawryStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Opening the checkout, contact details, the payment screen, cancelling
@RunWith(RobolectricTestRunner::class)
class CheckoutStartTest {

    private val server = FawryStandInServer.start()
    private val checkout = Checkout(server)

    @After
    fun stop() = server.stop()

    @Test
    fun goodLaunchOpensThePaymentScreen() {
        checkout.launch()
        assertEquals(listOf("preLaunch", "init"), checkout.events)
        assertTrue(checkout.currentFragment() is PaymentFragment)
    }

    @Test
    fun contactDetailsAreAskedFirstThenThePaymentScreenOpens() {
        // skipLogin false puts the contact form before the payment list.
        checkout.launch(checkout.model(skipLogin = false))
        val form = (checkout.currentFragment() as LoginAnonymousFragment).requireView()

        checkout.tap(form, R.id.btnContinue)
        // Each toast names the first field still empty: the phone is checked before the email.
        assertEquals("Please enter the phone  number", checkout.toast())
        checkout.type(form, R.id.mobileEt, "01098765432")
        checkout.tap(form, R.id.btnContinue)
        assertEquals("Please enter the email", checkout.toast())
        assertTrue(checkout.currentFragment() is LoginAnonymousFragment)

        checkout.type(form, R.id.emailEt, "new@example.com")
        checkout.tap(form, R.id.btnContinue)
        checkout.waitForPaymentMethods()
        // The typed contact details replace the launch customer in FawrySdk.fawryLaunchModel.
        val customer = FawrySdk.fawryLaunchModel!!.launchCustomerModel!!
        assertEquals("01098765432", customer.customerMobile)
        assertEquals("new@example.com", customer.customerEmail)
    }

    @Test
    fun paymentScreenListsTheMerchantsMethodsAndAddsUpTheItems() {
        // The gift wrap is an addon and has no originalPrice.
        val giftWrap = BillItems("wrap-1", "Gift wrap", "1", "10.00")
        checkout.launch(
            checkout.model(
                items = listOf(
                    BillItems("shirt-1", "Shirt", "2", "100.00", addons = arrayListOf(giftWrap)),
                    BillItems("cap-1", "Cap", "3", "15.50")
                )
            )
        )
        val screen = checkout.waitForPaymentMethods().requireView()

        assertEquals(
            listOf(
                "Credit / debit card", "Fawry pay", "Pay in store", "Mobile wallet", "ValU",
                "Beanos card", "Beanos balance"
            ),
            checkout.rowTitles()
        )
        // 256.50 is 2 × 100.00 + 10.00 + 3 × 15.50. The addon is counted once, not once per shirt.
        assertEquals("256.50 EGP", screen.findViewById<TextView>(R.id.tvSubTotal).text)
        assertEquals("256.50 EGP", screen.findViewById<TextView>(R.id.tvTotal).text)
    }

    @Test
    fun tenthsAddUpToTheirSumWithoutAnExtraCent() {
        checkout.launch(
            checkout.model(items = listOf(BillItems("pen-1", "Pen", "1", "0.10"), BillItems("clip-1", "Clip", "1", "0.20")))
        )
        val screen = checkout.waitForPaymentMethods().requireView()
        // 0.10 + 0.20 as a Double is 0.30000000000000004; the subtotal must still show 0.30.
        assertEquals("0.30 EGP", screen.findViewById<TextView>(R.id.tvSubTotal).text)
    }

    @Test
    fun backOnThePaymentOrContactScreenCancels() {
        // Both modes run in one test on the same merchant activity. Clearing events keeps each
        // pass's list to its own launch.
        for (skipLogin in listOf(true, false)) {
            checkout.events.clear()
            checkout.launch(checkout.model(skipLogin = skipLogin))
            checkout.sdk.onBackPressed()
            // Back ends in the merchant's onFailure with "Cancelled" and finishes the SDK
            // activity.
            assertEquals(listOf("preLaunch", "init", "failure:Cancelled"), checkout.events)
            assertTrue(checkout.sdk.isFinishing)
        }
    }
}
