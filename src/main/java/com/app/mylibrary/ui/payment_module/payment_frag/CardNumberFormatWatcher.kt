/*
 * Reformats the card number field into groups of four characters separated by single spaces after
 * each edit, and keeps the cursor at the end.
 */
package com.app.mylibrary.ui.payment_module.payment_frag

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.app.mylibrary.R

    class CardNumberFormatWatcher(val holder:ChoosePaymentAdapter.MyViewHolderCard) :
        TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        val sixteenDigit = s.toString()

            // Strips existing spaces, then regroups, so "12345678" becomes "1234 5678"; characters
            // other than spaces are kept as they are.
            val withSpaces = sixteenDigit.replace(" ", "")
                .chunked(4)
                .joinToString(" ")

            // Apply the formatted text to the EditText
            if (withSpaces != s.toString()) {
                // Rewriting only when the text differs stops the loop that setText would cause by
                // firing this watcher again; the second pass finds the text already formatted.
                holder.itemView.findViewById<EditText>(R.id.etCardNumber).setText(withSpaces)
                // The cursor is moved to the end after every rewrite, so an edit in the middle of
                // the number also jumps the cursor to the end.
                holder.itemView.findViewById<EditText>(R.id.etCardNumber).setSelection(holder.itemView.findViewById<EditText>(R.id.etCardNumber).text.toString().length) // Move cursor to the end
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }
