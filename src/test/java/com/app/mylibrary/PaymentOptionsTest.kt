/*
 * Plays the optional parts of the payment list against FawryStandInServer: ValU plans and OTP,
 * coupons, courier delivery, linking a Beanos card, and the loyalty and cash-balance rows. What
 * the SDK sent is read back with lastCharge or requests, and what the shopper sees is read through
 * Checkout's helpers. The default order comes to 250.00.
 */
package com.app.mylibrary

import android.view.View
import com.app.mylibrary.models.Area
import com.app.mylibrary.models.City
import com.app.mylibrary.models.Governorate
import com.app.mylibrary.models.ShippingAddress
import com.app.mylibrary.ui.manage_cards_module.add_card_frag.AddCardDetailsFragment
import com.app.mylibrary.ui.payment_module.payment_frag.LinkBeanosCardBottomSheet
import fawry.standin.FawryStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

// ValU, coupon, courier, Beanos card, loyalty and cash rows
@RunWith(RobolectricTestRunner::class)
class PaymentOptionsTest {

    private val server = FawryStandInServer.start()
    private val checkout = Checkout(server)

    @After
    fun stop() = server.stop()

    @Test
    fun valuCodeAsksForPlansThenTheOtpPays() {
        checkout.launch()
        checkout.waitForPaymentMethods()
        val row = checkout.choose("ValU")
        checkout.type(row, R.id.edCustomerCode, "VALU-7788")
        // Confirming the ValU code sends a request carrying valuCustomerCode, and its answer shows
        // as a "Success" toast.
        checkout.tap(row, R.id.ivConfirm)
        checkout.waitUntil { checkout.toast() == "Success" }
        assertEquals("VALU-7788", server.lastCharge()!!["valuCustomerCode"])

        // After the reset, the next wait sees the second "Success" toast and not the first.
        ShadowToast.reset()
        checkout.confirm()
        // Confirm asks for the OTP in an AlertDialog; the value typed goes out under
        // valUBillData.otpValue.
        checkout.answerDialog("123456")
        checkout.waitUntil { checkout.toast() == "Success" }
        assertEquals("123456", (server.lastCharge()!!["valUBillData"] as Map<*, *>)["otpValue"])
    }

    @Test
    fun valuWithoutACustomerCodeShowsItsMessage() {
        checkout.launch()
        checkout.waitForPaymentMethods()
        checkout.tap(checkout.choose("ValU"), R.id.ivConfirm)
        checkout.confirm()
        // One toast comes from the code tap and one from confirm; the last is the ValU message,
        // and no request goes out.
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals("Please enter your ValU customer code", checkout.toast())
        assertNull(server.lastCharge())
    }

    @Test
    fun couponTakesItsDiscountOffTheTotalAndGoesWithTheCharge() {
        checkout.launch()
        val screen = checkout.waitForPaymentMethods().requireView()
        // Choosing the wallet's QR option adds 2.50 to the total, as the 252.50 left after
        // deleting the coupon shows.
        checkout.tap(checkout.choose("Mobile wallet"), R.id.tvQR)
        checkout.type(screen, R.id.etVoucher, "SAVE10")
        checkout.tap(screen, R.id.imageView)
        checkout.waitUntil { checkout.text(screen, R.id.tvAppliedVoucher) == "10% off your order" }
        // 10% of the 250.00 items is 25.0, so the total drops from 252.50 to 227.50.
        assertEquals("25.0 EGP", checkout.text(screen, R.id.tvDiscountValue))
        assertEquals("227.50 EGP", checkout.text(screen, R.id.tvTotal))

        checkout.confirm()
        checkout.waitUntil { server.lastCharge() != null }
        assertEquals("SAVE10", (server.lastCharge()!!["couponValidationRequest"] as Map<*, *>)["coupon"])

        // Deleting the coupon adds the 25.00 back.
        checkout.tap(screen, R.id.ivDeleteVoucher)
        assertEquals("252.50 EGP", checkout.text(screen, R.id.tvTotal))
    }

    @Test
    fun unknownCouponShowsInvalidCouponCode() {
        checkout.launch()
        val screen = checkout.waitForPaymentMethods().requireView()
        checkout.type(screen, R.id.etVoucher, "NOSUCHCODE")
        checkout.tap(screen, R.id.imageView)
        checkout.waitUntil { checkout.toast() != null }
        assertEquals("Invalid coupon code", checkout.toast())
        // An unknown code leaves the 250.00 total as it was.
        assertEquals("250.00 EGP", checkout.text(screen, R.id.tvTotal))
    }

    @Test
    fun courierForTheMerchantsAddressAddsItsFeesAndGoesWithTheCharge() {
        val address = ShippingAddress().apply {
            // The "$#!$" between the address parts is shown and sent as ", ".
            address = "12 Nile St\$#!\$Floor 3"
            governorate = Governorate().apply { code = "CAI" }
            city = City().apply { code = "NASR" }
            area = Area().apply { code = "A7" }
            receiverName = "Sara Ali"
        }
        checkout.launch(checkout.model(shippingAddress = address, serviceTypeCode = "DELIVERY"))
        checkout.waitForPaymentMethods()
        // The courier options come from the server, so waiting until the name "Bosta" shows means
        // the delivery section has loaded.
        checkout.waitUntil { "Bosta" in checkout.screenText() }
        val shown = checkout.screenText()
        // 250.00 + 30.00 delivery + 4.2 taxes gives the 284.20 total.
        for (line in listOf(
            "12 Nile St, Floor 3\nSara Ali", "Standard delivery",
            "Delivery fees  30.00 EGP", "Taxes  4.2 EGP", "Total  284.20 EGP"
        )) assertTrue("$line in $shown", line in shown)

        checkout.choose("Fawry pay")
        checkout.confirm()
        checkout.waitUntil { server.lastCharge() != null }
        val charge = server.lastCharge()!!
        // The address goes out with the same ", " join, together with the codes of the
        // governorate, city and area.
        assertEquals(
            mapOf("address" to "12 Nile St, Floor 3", "governorate" to "CAI", "city" to "NASR", "area" to "A7",
                "receiverName" to "Sara Ali"),
            charge["selectedShippingAddress"]
        )
        assertEquals("STANDARD", (charge["selectedDeliveryType"] as Map<*, *>)["code"])
    }

    @Test
    fun linkingABeanosCardAddsItAndComesBackToPayment() {
        checkout.launch()
        checkout.waitForPaymentMethods()
        checkout.choose("Beanos card")
        // The sheet's link button opens AddCardDetailsFragment as the next destination.
        checkout.tap((checkout.sheet() as LinkBeanosCardBottomSheet).requireView(), R.id.btn_link_beanos_card)
        fillCard((checkout.currentFragment() as AddCardDetailsFragment).requireView(), "123")

        checkout.waitForPaymentMethods()
        // single fails unless exactly one cardToken request was made. The number goes out without
        // the spaces typed in fillCard.
        val added = server.requests().single { it["path"] == "/fawrypay-api/api/cards/cardToken" }
        assertEquals("4111111111111111", (added["body"] as Map<*, *>)["cardNumber"])
    }

    @Test
    fun differingCvvsShowCvvMismatch() {
        checkout.launch()
        checkout.waitForPaymentMethods()
        checkout.choose("Beanos card")
        checkout.tap(checkout.sheet().requireView(), R.id.btn_link_beanos_card)
        fillCard(checkout.currentFragment().requireView(), "321")

        // The mismatch is caught on the form itself, so the screen stays where it is.
        assertEquals("CVV does not match", checkout.toast())
        assertTrue(checkout.currentFragment() is AddCardDetailsFragment)
    }

    @Test
    fun theLoyaltyRowIsNotOfferedToACustomerWithoutALoyaltyAccount() {
        checkout.launch()
        checkout.waitForPaymentMethods()
        // The launch's default customer is not offered the loyalty row, while the cash-balance row
        // stays.
        assertFalse("Loyalty points" in checkout.rowTitles())
        assertTrue("Beanos balance" in checkout.rowTitles())
    }

    @Test
    fun confirmOnTheCashAccountRowIsRefusedForWantOfBalance() {
        checkout.launch()
        checkout.waitForPaymentMethods()
        checkout.choose("Beanos balance")
        checkout.confirm()
        // The balance check refuses before any request is sent.
        assertEquals("You do not have enough balance", checkout.toast())
        assertNull(server.lastCharge())
    }

    private fun fillCard(form: View, confirmCvv: String) {
        checkout.type(form, R.id.etCardNumber, "4111 1111 1111 1111")
        // The expiry is typed as four digits, without the slash.
        checkout.type(form, R.id.etExpiryDate, "1230")
        checkout.type(form, R.id.etCvv, "123")
        checkout.type(form, R.id.etConfirmCvv, confirmCvv)
        checkout.tap(form, R.id.btnConfirmPayment)
    }
}
