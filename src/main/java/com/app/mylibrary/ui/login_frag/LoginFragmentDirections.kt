/*
 * Builds the login-to-home navigation action, passing the entered email to the destination as the
 * "email" argument.
 */
package com.app.mylibrary.ui.login_frag

import android.os.Bundle

import androidx.navigation.NavDirections

import com.app.mylibrary.R

class LoginFragmentDirections private constructor() {
    private data class ActionLoginToHome(val email: String) : NavDirections {
        override fun getActionId() = R.id.action_login_to_home

        /**
         * Builds a new Bundle on each call, holding only the email string.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("email", this.email)
            return result
        }
    }

    companion object {
        fun actionLoginToHome(email: String): NavDirections = ActionLoginToHome(email)
    }
}
