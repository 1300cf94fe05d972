/*
 * Splits expiry text typed as month/year and stores both parts in the adapter's cardDetail.
 */
package com.app.mylibrary.ui.payment_module.payment_frag

class CardExpiryDateCallback(val holder:ChoosePaymentAdapter.MyViewHolderCard) :
        ChoosePaymentAdapter.TextChangeCallback {
        override fun onTextChanged(text: String) {
            var month = ""
            var year = ""
            // Text with no slash, such as "12", makes dateSplit[1] throw; the exception is
            // swallowed, so month keeps "12" and year stays empty.
            try {
                val dateSplit = text.split("/")
                month = dateSplit[0]
                year = dateSplit[1]
            } catch (e: Exception) {
            }
            holder.adapter.cardDetail.cardExpiryMonth = month
            holder.adapter.cardDetail.cardExpiryYear = year
        }
}
