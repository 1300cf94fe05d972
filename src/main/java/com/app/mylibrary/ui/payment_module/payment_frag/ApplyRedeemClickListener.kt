package com.app.mylibrary.ui.payment_module.payment_frag

import android.view.View

// The redeem view's apply icon: applies the typed points, or takes applied points back off
internal class ApplyRedeemClickListener(private val paymentFragment: PaymentFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (paymentFragment.isRedeemApplied) {
            paymentFragment.disableRedeem()
        } else {
            paymentFragment.applyRedeem()
        }
    }
}
