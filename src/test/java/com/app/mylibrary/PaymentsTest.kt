/*
 * Pays through each method of the payment list against FawryStandInServer. It checks the charge
 * request with lastCharge, then the ReceiptActivity the SDK starts for result. Card payments use
 * cardShop's merchant, whose confirm charges at once, while the default merchant first offers
 * instalment plans. The default order comes to 250.00, and each receipt's payment amount adds that
 * chosen method's fees. Activities started for result are taken from the sdk's queue and built,
 * and their results are handed back with receiveResult.
 */
package com.app.mylibrary

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.mylibrary.ui.activities.MigsAuthenticationActivity
import com.app.mylibrary.ui.activities.receipt_activity.ReceiptActivity
import com.app.mylibrary.ui.activities.sacn_qr_activity.QrActivity
import fawry.standin.FawryStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

// Paying through the payment screen against the stand-in, up to the receipt
@RunWith(RobolectricTestRunner::class)
class PaymentsTest {

    private val server = FawryStandInServer.start()
    private val checkout = Checkout(server)

    @After
    fun stop() = server.stop()

    /**
     * TESTMERCHANT2 with its own secret; for this merchant, confirm sends the card charge at once.
     */
    private fun cardShop(allow3DPayment: Boolean = false) =
        checkout.model("TESTMERCHANT2", "test-secret-2", allow3DPayment = allow3DPayment)

    /**
     * Each field is looked up on a fresh row, because choosing and typing may bind the row again.
     */
    private fun typeCard(number: String = "4111111111111111", expiry: String = "05/29", cvv: String = "123") {
        checkout.choose("Credit / debit card")
        checkout.type(checkout.row("Credit / debit card"), R.id.etCardNumber, number)
        checkout.type(checkout.row("Credit / debit card"), R.id.etExpiryDate, expiry)
        checkout.type(checkout.row("Credit / debit card"), R.id.etCvv, cvv)
    }

    private fun receipt(): ReceiptActivity {
        // nextStartedActivityForResult takes the request off the sdk's queue, so each started
        // activity can be read only once.
        val started = shadowOf(checkout.sdk).nextStartedActivityForResult
        assertEquals(ReceiptActivity::class.java.name, started.intent.component?.className)
        return Robolectric.buildActivity(ReceiptActivity::class.java, started.intent).setup().get()
    }

    private fun receiptText(receipt: Activity, id: Int) = receipt.findViewById<TextView>(id).text.toString()

    @Test
    fun cardPaymentGoesOutSignedAndTheReceiptShowsTheResult() {
        checkout.launch(cardShop())
        checkout.waitForPaymentMethods()
        typeCard()
        checkout.confirm()

        val charge = server.lastCharge()
        // The charge carries the method, the card number as typed and the amount as text with two
        // decimals.
        assertEquals("CARD", charge["paymentMethod"])
        assertEquals("4111111111111111", charge["cardNumber"])
        assertEquals("250.00", charge["amount"])
        val receipt = receipt()
        assertEquals("1000000001", receiptText(receipt, R.id.tvReferenceNumber))
        assertEquals("250.00 EGP", receiptText(receipt, R.id.tvOrderAmount))
        // 250.00 + 5.75 fees = 255.75.
        assertEquals("5.75 EGP", receiptText(receipt, R.id.tvFawryFees))
        assertEquals("255.75 EGP", receiptText(receipt, R.id.tvPaymentAmount))
    }

    @Test
    fun threeDSecurePageLeadsBackToTheSameReceipt() {
        // allow3DPayment sends the shopper to MigsAuthenticationActivity before the receipt.
        checkout.launch(cardShop(allow3DPayment = true))
        checkout.waitForPaymentMethods()
        typeCard()
        checkout.confirm()

        val started = shadowOf(checkout.sdk).nextStartedActivityForResult
        assertEquals(MigsAuthenticationActivity::class.java.name, started.intent.component?.className)
        val page = Robolectric.buildActivity(MigsAuthenticationActivity::class.java, started.intent).setup().get()
        val pageView = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        val webView = shadowOf(pageView)
        assertTrue(webView.lastLoadedUrl.startsWith(server.baseUrl() + "3ds/"))

        // the bank's page sends the browser on to the return URL
        val redirect = (URL(webView.lastLoadedUrl).openConnection() as HttpURLConnection)
            .apply { instanceFollowRedirects = false }.getHeaderField("Location")
        // Handing the Location URL to the page's WebViewClient plays the redirect, and the page
        // then finishes with its result.
        webView.webViewClient.shouldOverrideUrlLoading(pageView, redirect)
        assertTrue(page.isFinishing)
        // The page's result goes back to the SDK activity, which then starts the same receipt a
        // direct card charge gets.
        shadowOf(checkout.sdk).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(page).resultIntent)
        checkout.settle()

        val receipt = receipt()
        assertEquals("1000000001", receiptText(receipt, R.id.tvReferenceNumber))
        assertEquals("255.75 EGP", receiptText(receipt, R.id.tvPaymentAmount))
    }

    @Test
    fun cardFieldChecksShowTheirMessageAndSendNothing() {
        checkout.launch(cardShop())
        checkout.waitForPaymentMethods()
        // The three cases are 15 digits, month 13 and a two-digit CVV. Each shows its toast and
        // none sends a charge.
        for ((card, message) in listOf(
            Triple("411111111111111", "05/29", "123") to "Please enter a valid card number",
            Triple("4111111111111111", "13/29", "123") to "Please enter a valid expiry date",
            Triple("4111111111111111", "05/29", "12") to "Please enter a valid CVV"
        )) {
            // typeCard chooses the card row again on each pass before typing.
            typeCard(card.first, card.second, card.third)
            checkout.confirm()
            assertEquals(message, checkout.toast())
        }
        assertNull(server.lastCharge())
    }

    @Test
    fun instalmentPlansShowInTheCardRowAndTheChosenPlanGoesWithTheCharge() {
        checkout.launch()
        checkout.waitForPaymentMethods()
        typeCard()
        checkout.confirm()
        // With the default merchant, the first confirm sends nothing; the card row fills with
        // three plans instead.
        assertNull(server.lastCharge())

        val plans = checkout.row("Credit / debit card").findViewById<RecyclerView>(R.id.recyclerView)
        checkout.waitUntil { plans.adapter?.itemCount == 3 }
        // The plan list is measured and laid out by hand so its child views exist to be read.
        plans.measure(0, 0)
        plans.layout(0, 0, 1080, 400)
        // The first plan is the full 250.00 in one payment.
        assertEquals("Pay the full amount", checkout.text(plans.getChildAt(0), R.id.tvDuration))
        assertEquals("250.00 EGP", checkout.text(plans.getChildAt(0), R.id.tvAmount))
        assertEquals("6 months", checkout.text(plans.getChildAt(2), R.id.tvDuration))
        assertEquals("43.75 EGP", checkout.text(plans.getChildAt(2), R.id.tvAmount))
        // Tapping the third plan chooses it, and its id goes out with the next confirm.
        plans.getChildAt(2).performClick()
        checkout.confirm()

        // The recorded number is a Double, so the plan id is compared as 12.0.
        assertEquals(12.0, server.lastCharge()["installmentPlanId"])
        assertEquals("CARD", server.lastCharge()["paymentMethod"])
        assertNotNull(receipt())
    }

    @Test
    fun payAtFawryReceiptShowsTheReferenceNumberToPayAtAKiosk() {
        checkout.launch()
        checkout.waitForPaymentMethods()
        checkout.choose("Fawry pay")
        checkout.confirm()

        assertEquals("PayAtFawry", server.lastCharge()["paymentMethod"])
        val receipt = receipt()
        assertEquals("1000000001", receiptText(receipt, R.id.tvReferenceNumber))
        // 250.00 plus 5.00 for Fawry pay.
        assertEquals("255.00 EGP", receiptText(receipt, R.id.tvPaymentAmount))
    }

    @Test
    fun amountsGoOutWithADotOnADeviceThatWritesDecimalCommas() {
        val deviceLocale = Locale.getDefault()
        // Locale.GERMANY writes decimals with a comma. The finally restores the default even if a
        // step throws, so later tests keep it.
        Locale.setDefault(Locale.GERMANY)
        try {
            checkout.launch()
            checkout.waitForPaymentMethods()
            checkout.choose("Fawry pay")
            checkout.confirm()
        } finally {
            Locale.setDefault(deviceLocale)
        }
        // The amounts still go out with a dot, for the total and for each item's price.
        assertEquals("250.00", server.lastCharge()["amount"])
        assertEquals("100.00", ((server.lastCharge()["chargeItems"] as List<*>)[0] as Map<*, *>)["price"])
    }

    @Test
    fun cashOnDeliveryReceipt() {
        checkout.launch()
        checkout.waitForPaymentMethods()
        checkout.choose("Pay in store")
        checkout.confirm()

        assertEquals("CashOnDelivery", server.lastCharge()["paymentMethod"])
        val receipt = receipt()
        assertEquals("1000000001", receiptText(receipt, R.id.tvReferenceNumber))
        // 250.00 plus 10.00 for pay in store.
        assertEquals("260.00 EGP", receiptText(receipt, R.id.tvPaymentAmount))
    }

    @Test
    fun walletRequestToPaySendsTheMobileNumber() {
        checkout.launch(cardShop())
        checkout.waitForPaymentMethods()
        val wallet = checkout.choose("Mobile wallet")
        // tvNotifications picks the request-to-pay option, which needs a mobile number before
        // confirm.
        checkout.tap(wallet, R.id.tvNotifications)
        checkout.confirm()
        assertEquals("Mobile number can't be empty", checkout.toast())
        assertNull(server.lastCharge())

        checkout.type(checkout.row("Mobile wallet"), R.id.edMobileNumber, "01011112222")
        checkout.payment().adapter!!.notifyDataSetChanged() // the list is bound again, the number still shows
        checkout.settle()
        checkout.confirm()
        assertEquals("01011112222", server.lastCharge()["debitMobileWalletNo"])
        // 250.00 plus 2.50 for the wallet.
        assertEquals("252.50 EGP", receiptText(receipt(), R.id.tvPaymentAmount))
    }

    @Test
    fun walletQrOpensTheQrTheStandInAnswered() {
        checkout.launch(cardShop())
        checkout.waitForPaymentMethods()
        checkout.tap(checkout.choose("Mobile wallet"), R.id.tvQR)
        checkout.confirm()

        // With the QR option, no wallet number goes out.
        assertNull(server.lastCharge()["debitMobileWalletNo"])
        val started = shadowOf(checkout.sdk).nextStartedActivityForResult
        assertEquals(QrActivity::class.java.name, started.intent.component?.className)
        // The QR text carries the reference number and the 252.50 amount.
        assertEquals("fawry-wallet-qr:1000000001:252.50", started.intent.getStringExtra("qr"))
        val qr = Robolectric.buildActivity(QrActivity::class.java, started.intent).setup().get()
        // QrActivity draws the text into ivQr, so the image must have a drawable.
        assertNotNull(qr.findViewById<ImageView>(R.id.ivQr).drawable)
    }

    @Test
    fun avlTransferPaidByCardCarriesTheAmountAndItsProperties() {
        // avlFees 3.0 is added on screen to the amount the shopper applies; the beneficiary fields
        // go out as custom properties.
        checkout.launch(
            checkout.model(
                "TESTMERCHANT2", "test-secret-2",
                beneficiaryName = "Mona", beneficiaryWalletNumber = "01099990000", avlFees = 3.0
            ),
            avl = true
        )
        val screen = checkout.waitForPaymentMethods().requireView()
        typeCard()
        checkout.confirm()
        // No amount has been applied yet, so confirm stops here.
        assertEquals("Please enter a valid amount", checkout.toast())
        checkout.type(screen, R.id.etAmount, ".")
        checkout.tap(screen, R.id.ivApplyAmountForAVL)
        assertTrue(screen.findViewById<EditText>(R.id.etAmount).isEnabled) // a lone separator is no amount to apply
        checkout.type(screen, R.id.etAmount, "500")
        checkout.tap(screen, R.id.ivApplyAmountForAVL)
        // 500 + 3.0 avlFees = 503.00, while the charge's amount stays 500.00.
        assertEquals("503.00 EGP", checkout.text(screen, R.id.tvTotal))
        assertEquals("Delete", checkout.text(screen, R.id.tvApplyAmountForAVL)) // the applied amount's button now takes it back
        checkout.confirm()
        assertEquals("Please enter the sender name", checkout.toast())
        assertNull(server.lastCharge())

        checkout.type(screen, R.id.etSenderName, "Omar")
        checkout.confirm()
        val charge = server.lastCharge()
        assertEquals("500.00", charge["amount"])
        // Sender name comes first, then transactionPurpose, which the test never sets, then the
        // beneficiary fields from the model, in this order.
        assertEquals(
            listOf(
                mapOf("name" to "senderName", "value" to "Omar"),
                mapOf("name" to "transactionPurpose", "value" to "Family support"),
                mapOf("name" to "beneficiaryName", "value" to "Mona"),
                mapOf("name" to "beneficiaryWalletNumber", "value" to "01099990000")
            ),
            charge["customProperties"]
        )
        assertNotNull(receipt())
    }

    @Test
    fun closingTheReceiptHandsTheResultToTheMerchantAndClosesTheSdk() {
        checkout.launch()
        checkout.waitForPaymentMethods()
        checkout.choose("Fawry pay")
        checkout.confirm()
        val receiptIntent: Intent = shadowOf(checkout.sdk).nextStartedActivityForResult.intent
        val receipt = Robolectric.buildActivity(ReceiptActivity::class.java, receiptIntent).setup().get()

        // Close reports onSuccess with the CreatePayRefNoResponse and sets RESULT_OK on the
        // receipt.
        receipt.findViewById<View>(R.id.btnClose).performClick()
        assertEquals(listOf("preLaunch", "init", "success"), checkout.events)
        assertEquals("1000000001", (checkout.successData as com.app.mylibrary.models.CreatePayRefNoResponse).referenceNumber)
        assertEquals(Activity.RESULT_OK, shadowOf(receipt).resultCode)
        // The SDK activity finishes once it receives the receipt's result.
        shadowOf(checkout.sdk).receiveResult(receiptIntent, Activity.RESULT_OK, null)
        assertTrue(checkout.sdk.isFinishing)
    }
}
