/*
 * Turns the owner from ownerProducer into its ViewModelStore each time it is invoked.
 */
package com.app.mylibrary.ui.payment_module.card_payment_frag

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class CardPaymentViewModelStoreProducer(private val ownerProducer: () -> Any) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // Throws ClassCastException if the owner is not a ViewModelStoreOwner.
        val owner = ownerProducer() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
