/*
 * Builds the navigation requests the settings screen can issue: a plain action to the login
 * screen, and a pop-to-home action whose email travels as a Bundle argument.
 */
package com.app.mylibrary.ui.settings_frag

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.app.mylibrary.R

class SettingsFragmentDirections private constructor() {
  private data class ActionPopToHome(
    val email: String
  ) : NavDirections {
    override fun getActionId() = R.id.action_pop_to_home

    override fun getArguments(): Bundle {
        val result = Bundle()
        // A new Bundle is built on each call, holding only the email under the key "email".
        result.putString("email", this.email)
        return result
      }
  }

  companion object {
    fun actionSettingsFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_loginFragment)

    fun actionPopToHome(email: String): NavDirections = ActionPopToHome(email)
  }
}
