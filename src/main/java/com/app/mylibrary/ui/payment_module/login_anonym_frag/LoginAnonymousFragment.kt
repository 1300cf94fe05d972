/*
 * Collects a mobile number and an email, requires both to be non-blank, and writes them into the
 * customer part of the SDK's shared launch model before navigating to the payment screen. A back
 * press is intercepted at the activity level: it reports a "Cancelled" failure through the SDK
 * callback, clears the SDK state and finishes the host activity.
 */
package com.app.mylibrary.ui.payment_module.login_anonym_frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.app.mylibrary.FawrySdk
import com.app.mylibrary.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginAnonymousFragment : Hilt_LoginAnonymousFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_login_anonymous, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is owned by the activity, so it stays registered for the activity's
        // lifetime rather than the fragment view's.
        addBackHandle()

        requireView().findViewById<TextView>(R.id.btnContinue).setOnClickListener {
            // The phone is checked before the email, so when both are empty only the phone message
            // appears; whitespace-only input counts as blank.
            if (requireView().findViewById<EditText>(R.id.mobileEt).text.isNullOrBlank()) {
                val message = "Please enter the phone  number"
                Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
                return@setOnClickListener
            } else if (requireView().findViewById<EditText>(R.id.emailEt).text.isNullOrBlank()) {
                val message = "Please enter the email"
                Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
                return@setOnClickListener

            } else {
                // Because of the safe calls, a null launch model or customer model skips both
                // assignments silently, yet navigation below still happens.
                FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerEmail =
                    requireView().findViewById<EditText>(R.id.emailEt).text.toString()

                FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerMobile =
                    requireView().findViewById<EditText>(R.id.mobileEt).text.toString()

                val action =
                    LoginAnonymousFragmentDirections.actionLoginAnonymousFragmentToPaymentFragment()
                findNavController().navigate(action)

            }
        }


    }

    private fun addBackHandle() {
        val callback = object : OnBackPressedCallback(true) /* enabled by default */ {
            override fun handleOnBackPressed() {
                // The failure is reported first, then SDK state is cleared, then the activity
                // closes.
                FawrySdk.callback?.onFailure("Cancelled")
                FawrySdk.clearSdk()
                requireActivity().finish()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(requireActivity(), callback)
    }

    /**
     * Going through the activity routes the press to the dispatcher, so the callback registered
     * above handles it.
     */
    fun onBackClick() {
        requireActivity().onBackPressed()
    }
}
