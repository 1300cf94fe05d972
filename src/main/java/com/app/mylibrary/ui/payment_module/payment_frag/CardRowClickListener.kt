/*
 * Makes the tapped card row the only selected method, redraws the list, then notifies the
 * adapter's callbacks.
 */
package com.app.mylibrary.ui.payment_module.payment_frag

import android.view.View

class CardRowClickListener(val holder:ChoosePaymentAdapter.MyViewHolderCard,val position:Int) :
        View.OnClickListener {
        override fun onClick(v: View?) {
                for (method in holder.adapter.list)
                    method.selected = false
                holder.adapter.list[position].selected = true
                holder.adapter.notifyDataSetChanged()
            // Runs on every tap, even when this row was already selected.
            holder.adapter.adapterCallbacks.onCardSelected()
        }
}
