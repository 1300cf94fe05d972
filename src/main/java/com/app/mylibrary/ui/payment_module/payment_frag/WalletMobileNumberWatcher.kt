/*
 * Mirrors the mobile number field into the adapter's mobileNumber after each edit, so the adapter
 * always holds the typed number.
 */
package com.app.mylibrary.ui.payment_module.payment_frag

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.app.mylibrary.R

    class WalletMobileNumberWatcher(val holder:ChoosePaymentAdapter.MyViewHolderWallet) :
        TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Stores the raw text as typed, without checks; an empty field stores an empty string.
            holder.adapter.mobileNumber = holder.itemView.findViewById<EditText>(R.id.edMobileNumber).text.toString()
        }

    }
