package com.app.mylibrary.ui.settings_frag

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.app.mylibrary.R

class SettingsFragmentDirections private constructor() {
  private data class ActionPopToHome(
    val email: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_pop_to_home

    override val arguments: Bundle
      get() {
        val result = Bundle()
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
