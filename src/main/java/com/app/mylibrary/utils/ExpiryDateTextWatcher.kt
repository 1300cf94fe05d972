package com.app.mylibrary.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.app.mylibrary.ui.payment_module.payment_frag.ChoosePaymentAdapter

// Keeps a card's expiry date field as MM/YY while the shopper types, and hands each date to the callback
class ExpiryDateTextWatcher(
    private val editText: EditText,
    private val callback: ChoosePaymentAdapter.TextChangeCallback?
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val digits = s.toString().replace("/", "").take(4)
        val date = if (digits.length > 2) digits.substring(0, 2) + "/" + digits.substring(2) else digits
        if (date != s.toString()) {
            // setText comes back here with the formatted date
            editText.setText(date)
            editText.setSelection(date.length)
            return
        }
        callback?.onTextChanged(date)
    }
}
