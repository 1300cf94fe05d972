/*
 * Supplies a ViewModelStore by calling the given owner factory on each invoke and returning that
 * owner's store.
 */
package com.app.mylibrary.ui.address_module.saved_addresses

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
