/*
 * When confirm is tapped, takes focus off the customer code field and passes the field's text to
 * the adapter's callbacks to request instalments.
 */
package com.app.mylibrary.ui.payment_module.payment_frag

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.app.mylibrary.R

    class ValuCustomerCodeConfirmClickListener(
        private val holder: ChoosePaymentAdapter.MyViewHolderValu
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            holder.itemView.findViewById<EditText>(R.id.edCustomerCode).clearFocus()
            // Focus is requested on the confirm icon after the field is cleared of it; the code is
            // then passed as typed, including an empty string.
            holder.itemView.findViewById<ImageView>(R.id.ivConfirm).requestFocus()
            holder.adapter.adapterCallbacks.hitValuInstalmentsApi(
                holder.itemView.findViewById<EditText>(R.id.edCustomerCode).text.toString()
            )

        }
    }
