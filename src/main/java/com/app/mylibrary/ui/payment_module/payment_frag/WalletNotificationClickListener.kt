/*
 * Switches the wallet row to the notification option. It sets the adapter's senNotification flag,
 * clears scanQR, swaps the two radio icons and shows the mobile number label, field and underline.
 * It mirrors the QR listener: each listener sets its own flag and clears the other.
 */
package com.app.mylibrary.ui.payment_module.payment_frag

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.mylibrary.R

    class WalletNotificationClickListener(
        private val holder: ChoosePaymentAdapter.MyViewHolderWallet
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // Only a flag that is already true skips the update; false, or null if the flag allows
            // it, switches to this option.
            if (holder.adapter.senNotification == true) {

            } else {
                holder.adapter.senNotification = true
                holder.adapter.scanQR = false
                holder.itemView.findViewById<ImageView>(R.id.ivRadioNotification).setImageDrawable(ContextCompat.getDrawable(holder.adapter.mContext,R.drawable.ic_radio_btn_checked))
                holder.itemView.findViewById<ImageView>(R.id.ivRadioQR).setImageDrawable(ContextCompat.getDrawable(holder.adapter.mContext,R.drawable.ic_radio_unchecked))
                // The QR listener hides these three views, so they have to be shown again here.
                holder.itemView.findViewById<TextView>(R.id.tvMobileNumber).visibility = View.VISIBLE
                holder.itemView.findViewById<EditText>(R.id.edMobileNumber).visibility = View.VISIBLE
                holder.itemView.findViewById<View>(R.id.viewEd).visibility = View.VISIBLE
            }
        }
    }
