/*
 * Handles a tap on the wallet row's QR option by switching the adapter's flags to QR mode and
 * updating that row's views. The flags live on the adapter, reached through the holder, so
 * anything else reading scanQR or senNotification sees the change.
 */
package com.app.mylibrary.ui.payment_module.payment_frag

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.app.mylibrary.R

internal class WalletQrLabelClickListener(private val holder: ChoosePaymentAdapter.MyViewHolderWallet):View.OnClickListener
{
    override fun onClick(v: View?)

    {
        // A null scanQR counts as unselected, and an already-true value makes the tap do nothing.
        if (holder.adapter.scanQR == null || !(holder.adapter.scanQR!!)) {
            holder.adapter.scanQR = true
            holder.adapter.senNotification = false
            holder.itemView.apply {
                findViewById<ImageView>(R.id.ivRadioQR).setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.adapter.mContext,
                        R.drawable.ic_radio_btn_checked
                    )
                )
                findViewById<ImageView>(R.id.ivRadioNotification).setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.adapter.mContext,
                        R.drawable.ic_radio_unchecked
                    )
                )
                // Hiding the number label, field and underline, then clearing the field, drops any
                // entered number once notification is deselected.
                findViewById<TextView>(R.id.tvMobileNumber).visibility = View.GONE
                findViewById<EditText>(R.id.edMobileNumber).visibility = View.GONE
                findViewById<View>(R.id.viewEd).visibility = View.GONE

                findViewById<EditText>(R.id.edMobileNumber).setText("")
            }
        }
    }

}
