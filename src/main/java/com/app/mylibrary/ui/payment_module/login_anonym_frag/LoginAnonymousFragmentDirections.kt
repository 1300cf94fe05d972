/*
 * Provides the argument-free navigation action from the anonymous-login screen to the payment
 * screen; the private constructor leaves only the companion factory.
 */
package com.app.mylibrary.ui.payment_module.login_anonym_frag

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.app.mylibrary.R

class LoginAnonymousFragmentDirections private constructor() {
  companion object {
    fun actionLoginAnonymousFragmentToPaymentFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginAnonymousFragment_to_paymentFragment)
  }
}
