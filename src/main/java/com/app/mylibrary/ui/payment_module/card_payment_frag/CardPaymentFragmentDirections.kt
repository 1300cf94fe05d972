/*
 * Builds navigation from the card payment screen: one factory returns an argument-less action
 * leading to the payment fragment.
 */
package com.app.mylibrary.ui.payment_module.card_payment_frag

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.app.mylibrary.R

class CardPaymentFragmentDirections private constructor() {
  companion object {
    fun actionCardPaymentFragmentToPaymentFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cardPaymentFragment_to_paymentFragment)
  }
}
