/*
 * Gives a NavDirections for the action from this screen to the location picker. The action takes
 * no arguments, and the private constructor blocks instances.
 */
package com.app.mylibrary.ui.choose_location_module.choose_location_frag

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.app.mylibrary.R

class ChooseLocationFragmentDirections private constructor() {
  companion object {
    fun actionChooseLocationFragmentToChooseLocationPicker(): NavDirections =
        ActionOnlyNavDirections(R.id.action_chooseLocationFragment_to_chooseLocationPicker)
  }
}
