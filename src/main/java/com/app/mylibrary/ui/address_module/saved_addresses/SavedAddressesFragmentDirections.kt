/*
 * Builds navigation directions away from the saved-addresses screen; two actions carry no
 * arguments, while the payment action packs the chosen address into a Bundle.
 */
package com.app.mylibrary.ui.address_module.saved_addresses

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.app.mylibrary.R

/**
 * The private constructor leaves the companion factories as the only way to get these directions.
 */
class SavedAddressesFragmentDirections private constructor() {
    companion object {
        fun actionSavedAddressesFragmentToAddAddressFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_savedAddressesFragment_to_addAddressFragment)
        fun actionSavedAddressesFragmentToPayment(address: String): NavDirections =
            ActionSavedAddressesFragmentToPayment(address)
        fun actionSavedAddressesFragmentToAddAddressPlusFragment2(): NavDirections =
            ActionOnlyNavDirections(R.id.action_savedAddressesFragment_to_addAddressPlusFragment2)
    }
    /**
     * Being a data class, two instances with the same address compare equal.
     */
    private data class ActionSavedAddressesFragmentToPayment(
        val address: String
    ) : NavDirections {
        override fun getActionId() = R.id.action_savedAddressesFragment_to_payment
        /**
         * Each call builds a fresh Bundle, storing the address under the key "address".
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("address", this.address)
                return result
            }
    }
}
