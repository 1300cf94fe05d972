package com.app.mylibrary.ui.payment_module.payment_frag

import android.view.View
import android.widget.ArrayAdapter

// The AVL view's apply icon: applies the typed transfer amount, or takes it back, then recomputes the total
internal class ApplyAvlAmountClickListener(
    private val merchantObserver: MerchantObserver,
    private val spinnerAdapter: ArrayAdapter<String>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(merchantObserver.paymentFragment) {
            // Toggles between applying and cancelling the amount. The total is recomputed after
            // either branch, so it always matches the new state.
            if (isAmntForAVLApplied) cancelAmntForAvl() else applyAmntForAvl()
            calculateAmntForAvl()
        }
    }
}
