/*
 * Home screen whose settings button only asks the view model to move on; the fragment navigates to
 * settings when moveFragment then emits a SUCCESS status. So whether the screen moves depends on
 * what the view model posts, and LOADING or ERROR values cause no navigation.
 */
package com.app.mylibrary.ui.home_frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import com.app.mylibrary.R
import com.app.mylibrary.utils.Status

class HomeFragment : Fragment() {

    val homeViewModel by viewModels<HomeViewModel>()
    lateinit var homeFragmentView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        homeFragmentView = inflater.inflate(R.layout.fragment_home, container, false)
        return homeFragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeFragmentView.findViewById<TextView>(R.id.btnSettings).setOnClickListener {
            homeViewModel.moveToSettings()
        }
        // Tied to the view's lifecycle owner, so the observer is removed when the view is
        // destroyed and a later view registers a fresh one.
        homeViewModel.moveFragment.observe(viewLifecycleOwner) {
            if (it.status == Status.SUCCESS) {
                Navigation.findNavController(homeFragmentView)
                    .navigate(HomeFragmentDirections.actionHomeFragmentToSettingsFragment())
            }
        }
    }
}
