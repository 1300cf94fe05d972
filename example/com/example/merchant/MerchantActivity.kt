/*
 * A one-screen merchant cart whose Pay button builds a launch model from two fixed bill items, the
 * merchant code and secret and a fixed customer, then hands it to FawrySdk.launchAnonymousSDK with
 * this activity as the callback receiver. onCreate must run first, because it creates the status
 * and payButton views that pay() and every callback use. After launch, onPreLaunch lets the SDK
 * continue at once, and onInit, onSuccess and onFailure each overwrite the status text.
 */
package com.example.merchant

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.app.mylibrary.FawrySdk
import com.app.mylibrary.interfaces.FawryPreLaunch
import com.app.mylibrary.interfaces.FawrySdkCallbacks
import com.app.mylibrary.models.BillItems
import com.app.mylibrary.models.FawryLaunchModel
import com.app.mylibrary.models.LaunchCustomerModel
import com.app.mylibrary.models.LaunchMerchantModel
import com.app.mylibrary.models.PayableItem
import com.app.mylibrary.utils.FawryUtils

/**
 * The merchant's part of the example: a cart page whose Pay button launches the Fawry SDK.
 * The base URL comes in extra "baseUrl" (the stand-in's); the merchant code and secret are the
 * example merchant's in the stand-in's merchants.json.
 */
class MerchantActivity : Activity(), FawrySdkCallbacks {

    /**
     * Both views are public so MerchantExample can read status and click payButton; touching
     * either before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var status: TextView
    lateinit var payButton: Button

    /**
     * Every Pay tap sends this same list, and the heading text in onCreate describes these two
     * lines by hand, so change the two together.
     */
    private val items = arrayListOf<PayableItem>(
        BillItems("shirt-1", "Cotton shirt", "2", "150.00"),
        BillItems("mug-1", "Coffee mug", "1", "45.50")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        status = TextView(this)
        payButton = Button(this).apply {
            text = "Pay"
            setOnClickListener { pay() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(this@MerchantActivity).apply { text = "2 x Cotton shirt, 1 x Coffee mug" })
            addView(payButton)
            addView(status)
        })
    }

    private fun pay() {
        // A new value from FawryUtils.randomAlphaNumeric(10) fills the second merchant field on
        // every tap, so two taps never share it.
        val model = FawryLaunchModel(
            launchMerchantModel = LaunchMerchantModel(MERCHANT_CODE, FawryUtils.randomAlphaNumeric(10)),
            launchCustomerModel = LaunchCustomerModel("Sara Ahmed", "01012345678", "sara@example.com"),
            secretCode = SECRET,
            chargeItems = items
        )
        // If the intent has no "baseUrl" extra, getStringExtra returns null and that null goes
        // straight to the SDK.
        FawrySdk.launchAnonymousSDK(this, FawrySdk.Languages.ENGLISH, intent.getStringExtra("baseUrl"), model, this)
    }

    /**
     * No merchant-side step runs before the SDK opens its screen.
     */
    override fun onPreLaunch(onPreLaunch: FawryPreLaunch) = onPreLaunch.onContinue()

    override fun onInit() {
        status.text = "Checkout opened"
    }

    /**
     * data is ignored; only msg reaches the screen.
     */
    override fun onSuccess(msg: String, data: Any?) {
        status.text = "Paid: $msg"
    }

    override fun onFailure(error: String) {
        status.text = "Not paid: $error"
    }

    companion object {
        const val MERCHANT_CODE = "EXAMPLEMERCHANT"
        const val SECRET = "example-secret"
    }
}
