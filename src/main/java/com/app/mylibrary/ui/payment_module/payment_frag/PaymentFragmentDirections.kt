/*
 * Builds the navigation action R.id.action_back_to_saved_address, which carries no arguments, from
 * the payment fragment.
 */
package com.app.mylibrary.ui.payment_module.payment_frag

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.app.mylibrary.R

class PaymentFragmentDirections private constructor() {
    companion object {
        fun actionBackToSavedAddress(): NavDirections = ActionOnlyNavDirections(R.id.action_back_to_saved_address)
    }
}
