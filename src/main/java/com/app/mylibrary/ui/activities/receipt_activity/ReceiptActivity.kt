/*
 * onCreate parses a CreatePayRefNoResponse with Gson from the JSON string extra "data" and fills
 * each TextView from it or from two double extras. Both the Close button and the back press call
 * close(). close() passes the receipt to FawrySdk.callback's onSuccess, sets RESULT_OK and
 * finishes.
 */
package com.app.mylibrary.ui.activities.receipt_activity

import android.os.Bundle
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.app.mylibrary.FawrySdk
import com.app.mylibrary.R
import com.app.mylibrary.models.CreatePayRefNoResponse
import com.app.mylibrary.utils.FawryUtils
import com.google.gson.Gson

// The payment's receipt; closing it hands the result to the merchant and closes the checkout
class ReceiptActivity : AppCompatActivity() {

    private lateinit var receipt: CreatePayRefNoResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receipt)
        receipt = Gson().fromJson(intent.getStringExtra("data"), CreatePayRefNoResponse::class.java)

        findViewById<TextView>(R.id.tvReferenceNumber).text = receipt.referenceNumber
        findViewById<TextView>(R.id.tvOrderAmount).text = egp(receipt.orderAmount?.toDouble())
        findViewById<TextView>(R.id.tvFawryFees).text = egp(receipt.fawryFees)
        findViewById<TextView>(R.id.tvShippingFees).text = egp(receipt.shippingFees)
        findViewById<TextView>(R.id.tvTaxes).text = egp(receipt.taxes)
        // The discount and loyalty amounts are not in the receipt; they come from separate intent
        // extras and fall back to 0.0 when absent.
        findViewById<TextView>(R.id.tvDiscount).text = egp(intent.getDoubleExtra("discountAmount", 0.0))
        findViewById<TextView>(R.id.tvLoyaltyPoints).text = egp(intent.getDoubleExtra("loyaltyPointsMonetary", 0.0))
        findViewById<TextView>(R.id.tvPaymentAmount).text = egp(receipt.paymentAmount?.toDouble())
        // A null or non-numeric expirationTime gives null, which leaves this TextView empty.
        findViewById<TextView>(R.id.tvExpirationTime).text =
            receipt.expirationTime?.toLongOrNull()?.let { FawryUtils.convertTimeStampToFormattedDateAndTime(it) }

        findViewById<TextView>(R.id.btnClose).setOnClickListener { close() }
        // Registering this callback makes back do the same as Close, so the merchant callback runs
        // either way.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = close()
        })
    }

    /**
     * Formats to two decimals followed by the currency string. For example, 12.5 becomes "12.50"
     * plus that string, and null becomes "0.00" plus it.
     */
    private fun egp(amount: Double?) = "%.2f %s".format(amount ?: 0.0, getString(R.string.egp))

    private fun close() {
        // With no callback set, the safe call skips reporting and the activity still finishes with
        // RESULT_OK.
        FawrySdk.callback?.onSuccess("sucess", receipt)
        setResult(RESULT_OK)
        finish()
    }
}
