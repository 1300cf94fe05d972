/*
 * Builds navigation directions for leaving the chosen-address screen: each factory returns a
 * NavDirections for a NavController to navigate with. One action carries an optional
 * previousDestination string in its argument bundle, and the other has no arguments.
 */
package com.app.mylibrary.ui.address_module.chosen_address

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.app.mylibrary.R

class ChosenAddressFragmentDirections private constructor() {
  companion object {
    fun actionChosenAddressFragmentToAddAddressPlusFragment4(previousDestination: String? = null):
        NavDirections = ActionChosenAddressFragmentToAddAddressPlusFragment4(previousDestination)

    fun actionChosenAddressFragmentToAddAddressFragment3(): NavDirections =
        ActionOnlyNavDirections(R.id.action_chosenAddressFragment_to_addAddressFragment3)
  }

  private data class ActionChosenAddressFragmentToAddAddressPlusFragment4(
    val previousDestination: String? = null
  ) : NavDirections {
    override fun getActionId() = R.id.action_chosenAddressFragment_to_addAddressPlusFragment4

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The key must match the argument name the destination reads, and a null value is still
        // stored under it.
        result.putString("previousDestination", this.previousDestination)
        return result
      }
  }
}
