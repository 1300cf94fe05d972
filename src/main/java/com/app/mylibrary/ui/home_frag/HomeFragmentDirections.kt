/*
 * Supplies the navigation direction from the home screen to the settings screen, carrying no
 * arguments.
 */
package com.app.mylibrary.ui.home_frag

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.app.mylibrary.R

/**
 * Never instantiated; callers use the companion factory.
 */
class HomeFragmentDirections private constructor() {
    companion object {
        fun actionHomeFragmentToSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_settingsFragment)
    }
}
