/*
 * Selects the tapped wallet row as the sole chosen method in the adapter's list and redraws.
 */
package com.app.mylibrary.ui.payment_module.payment_frag

import android.view.View

class WalletRowClickListener(
    private val holder: ChoosePaymentAdapter.MyViewHolderWallet,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Tapping a row that already reports itself selected does nothing.
        if (!holder.adapter.list[position].isSelected) {
            for (method in holder.adapter.list) method.selected = false
            holder.adapter.list[position].selected = true
            holder.adapter.notifyDataSetChanged()
        }
    }
}
