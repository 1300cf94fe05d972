/*
 * Gives one navigation action from this screen back to the saved-address screen. The action takes
 * no arguments, so it carries only the action id.
 */
package com.app.mylibrary.ui.address_module.add_address

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.app.mylibrary.R

class AddAddressPlusFragmentDirections private constructor() {
  public companion object {
    public fun actionBackToSavedAddressFromAddAddressPlus(): NavDirections =
        ActionOnlyNavDirections(R.id.action_back_to_saved_address_from_add_address_plus)
  }
}
