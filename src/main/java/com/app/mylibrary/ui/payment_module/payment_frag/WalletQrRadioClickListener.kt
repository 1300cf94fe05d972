/*
 * Switches the wallet row to the QR option, the reverse of the notification listener. It sets
 * scanQR, clears senNotification, swaps the radio icons, hides the mobile number label, field and
 * underline, and empties the field.
 */
package com.app.mylibrary.ui.payment_module.payment_frag

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.mylibrary.R

    class WalletQrRadioClickListener(
        private val holder: ChoosePaymentAdapter.MyViewHolderWallet
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // A second tap on the QR option when it is already chosen changes nothing; false or
            // null moves the row to QR.
            if (holder.adapter.scanQR == true) {

            } else {
                holder.adapter.scanQR = true
                holder.adapter.senNotification = false
                holder.itemView.findViewById<ImageView>(R.id.ivRadioQR).setImageDrawable(ContextCompat.getDrawable(holder.adapter.mContext,R.drawable.ic_radio_btn_checked))
                holder.itemView.findViewById<ImageView>(R.id.ivRadioNotification).setImageDrawable(ContextCompat.getDrawable(holder.adapter.mContext,R.drawable.ic_radio_unchecked))
                // GONE, rather than INVISIBLE, removes these views from the layout, so the row
                // shrinks.
                holder.itemView.findViewById<TextView>(R.id.tvMobileNumber).visibility = View.GONE
                holder.itemView.findViewById<EditText>(R.id.edMobileNumber).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.viewEd).visibility = View.GONE
                // Clearing the field keeps a number typed under the notification option from
                // staying in it once QR is chosen.
                holder.itemView.findViewById<EditText>(R.id.edMobileNumber).setText("")
            }
        }
    }
