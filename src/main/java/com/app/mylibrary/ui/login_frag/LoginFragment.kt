/*
 * Login screen that, when the login button is tapped, reads the email field and navigates to home
 * with that email as the action's argument.
 */
package com.app.mylibrary.ui.login_frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import com.app.mylibrary.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    val loginViewModel: LoginViewModel by viewModels()
    /**
     * Set in onCreateView, so reading it earlier throws; the click handler reads it only after the
     * view exists.
     */
    lateinit var loginFragmentView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        loginFragmentView = inflater.inflate(R.layout.fragment_login, container, false)
        return loginFragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginFragmentView.findViewById<TextView>(R.id.btnLogin).setOnClickListener {
            // Read at tap time and passed as typed, untrimmed; an empty field gives an empty
            // string argument.
            val email = loginFragmentView.findViewById<EditText>(R.id.etEmail).text.toString()
            Navigation.findNavController(loginFragmentView)
                .navigate(LoginFragmentDirections.actionLoginToHome(email))
        }
    }
}
