/*
 * Hosts the settings screen through data binding and routes navigation away from it. onCreateView
 * binds the layout to SettingsViewModel. onViewCreated then installs a back handler that pops to
 * home and an observer that moves to login when the view model reports success.
 */
package com.app.mylibrary.ui.settings_frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import com.app.mylibrary.R
import com.app.mylibrary.databinding.FragmentSettingsBinding
import com.app.mylibrary.utils.Status

class SettingsFragment : Fragment() {

    lateinit var binding: FragmentSettingsBinding
    val settingsViewModel by viewModels<SettingsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        // This lets LiveData expressions in the layout refresh on their own.
        binding.lifecycleOwner = this
        binding.viewModel = settingsViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView has set binding, since both handlers call binding.root to find
        // the nav controller.
        addBackHandle()
        setMoveObserver()
    }

    private fun addBackHandle() {
        // It is enabled from the start, so it replaces the default back action for as long as it
        // is registered.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Navigation.findNavController(binding.root).
                navigate(R.id.action_pop_to_home)
            }
        }
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed, and
        // each recreated view registers a fresh one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    private fun setMoveObserver() {
        settingsViewModel.moveFragment.observe(viewLifecycleOwner) {
            // Any status other than SUCCESS is ignored, so the screen stays put.
            if (it.status == Status.SUCCESS) {
                Navigation.findNavController(binding.root).
                navigate(R.id.action_settingsFragment_to_loginFragment)
            }
        }
    }

}
