/*
 * Callbacks for reporting card selection, an instalment request for a customer code, and a chosen
 * payment method.
 */
package com.app.mylibrary.ui.payment_module.payment_frag

import com.app.mylibrary.models.PaymentMethod

interface PaymentAdapterCallbacks {
    fun onCardSelected()
    fun hitValuInstalmentsApi(customerCode: String)
    fun onPaymentMethodSelected(paymentMethod: PaymentMethod)
}
