package com.app.mylibrary.ui.payment_module.card_payment_frag

import androidx.fragment.app.Fragment

/**
 *  Supplies the fragment itself as the owner used by viewModels().
 */

class CardPaymentViewModelOwnerProducer(private val fragment: Fragment) :
    () -> Fragment {

    /**
     * Returns the same fragment instance on every call.
     */
    override fun invoke() = fragment
}
