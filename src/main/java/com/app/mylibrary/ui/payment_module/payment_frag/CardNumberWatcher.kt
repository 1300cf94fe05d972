/*
 * Keeps cardNumber in the adapter's cardDetail in step with the card number field, storing the
 * text after the adapter's removeWhitespaces.
 */
package com.app.mylibrary.ui.payment_module.payment_frag

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.app.mylibrary.R

    class CardNumberWatcher(val holder:ChoosePaymentAdapter.MyViewHolderCard) :
        TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            val cardNumber = holder.itemView.findViewById<EditText>(R.id.etCardNumber).text.toString()
            // The field is re-read by id instead of using s, and only the processed text is
            // stored, not the spaced form shown on screen.
            holder.adapter.cardDetail.cardNumber = with(holder.adapter) { cardNumber.removeWhitespaces() }
        }

    }
