/*
 * Shows a Google map, and once the map is ready asks LocationUtils to check location permission
 * and fetch the device position. When a position arrives, a marker is placed there and the screen
 * navigates to the location picker. Pressing back or tapping the cancel text reports a "Cancelled"
 * failure through FawrySdk.callback, clears the SDK and finishes the host activity. onViewCreated
 * must call setObservers before setUpMap, because the map-ready callback uses the lateinit
 * locationUtils.
 */
package com.app.mylibrary.ui.choose_location_module.choose_location_frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import com.app.mylibrary.FawrySdk
import com.app.mylibrary.R
import com.app.mylibrary.interfaces.LocationCallbacks
import com.app.mylibrary.utils.LocationUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChooseLocationFragment : Hilt_ChooseLocationFragment() {

    private val chooseLocationViewModel: ChooseLocationViewModel by viewModels()
    /**
     * Null until getMapAsync delivers the map, so every map call goes through a safe call.
     */
    var mMap: GoogleMap? = null
    var marker: Marker? = null
    lateinit var chooseLocationFragmentView: View
    lateinit var locationUtils: LocationUtils

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        chooseLocationFragmentView =
            inflater.inflate(R.layout.fragment_choose_location, container, false)
        return chooseLocationFragmentView

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObservers()
        setUpMap()
    }

    /**
     * Removes any earlier marker so at most one is shown, moves the camera to the point at zoom
     * level 16, then stores the new marker.
     */
    private fun showMarkerAndFetchDetails(
        latlng: LatLng = LatLng(0.0, 0.0)
    ) {
        marker?.remove()
        mMap?.animateCamera(CameraUpdateFactory.newLatLng(latlng))
        mMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                latlng, 16F
            )
        )
        marker = mMap?.addMarker(
            MarkerOptions().position(
                latlng
            )
        )
    }

    private fun setObservers() {
        //utils
        locationUtils = LocationUtils(requireActivity(), object : LocationCallbacks {
            override fun onLocationFetched(latLng: LatLng) {
                showMarkerAndFetchDetails(latLng)
                // The NavController is looked up from the inflated root view of this fragment.
                Navigation.findNavController(chooseLocationFragmentView).navigate(R.id.action_chooseLocationFragment_to_chooseLocationPicker)
            }
        })
        //on back press
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                FawrySdk.callback?.onFailure("Cancelled")
                FawrySdk.clearSdk()
                requireActivity().finish()
            }
        }
        // Registered with the activity as lifecycle owner and enabled from the start, so it
        // catches back presses while the activity is alive.
        requireActivity().onBackPressedDispatcher.addCallback(
            requireActivity(),
            onBackPressedCallback
        )
        //views clicks
        chooseLocationFragmentView.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            FawrySdk.callback?.onFailure("Cancelled")
            FawrySdk.clearSdk()
            requireActivity().finish()
        }
    }

    private fun setUpMap() {
        val supportMapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // Runs after setObservers, so locationUtils is already initialized when this block reads
        // it.
        supportMapFragment.getMapAsync() {
            mMap = it
            locationUtils.checkPermissionAndFetchLocation()
        }
    }
}
