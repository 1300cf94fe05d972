/*
 * Gets the device's last known location as a LatLng and passes it to the given LocationCallbacks,
 * but only once fine location permission is held. checkPermissionAndFetchLocation takes one of
 * three paths: it fetches at once, shows a rationale dialog that requests nothing, or asks for the
 * permission with request code AppConstants.LOCATION_INTENT. The host activity must forward its
 * permission result to handleLocationResult, which fetches if the permission is now granted. Both
 * paths end in fetchLocation.
 */
package com.app.mylibrary.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.app.mylibrary.R
import com.app.mylibrary.interfaces.LocationCallbacks
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng

class LocationUtils(val requireActivity: Activity, val callback: LocationCallbacks) {

    fun checkPermissionAndFetchLocation() {
        if (ContextCompat.checkSelfPermission(
                requireActivity, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity, Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                // Explain to the user why the location permission is required.
                DialogUtil.showYesNoDialog(
                    requireActivity,
                    requireActivity.getString(R.string.permission_required),
                    requireActivity.getString(R.string.location_permission_required),
                    requireActivity.getString(R.string.close),
                    onYesCallback = {},
                )
            } else {
                // You can directly ask for the permission.
                ActivityCompat.requestPermissions(
                    requireActivity,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    AppConstants.LOCATION_INTENT,
                )
            }
        } else {
            fetchLocation()
        }

    }

    /**
     * Ignores requestCode, permissions and grantResults and rechecks the live permission state
     * instead, so a result for any request code starts a fetch once the permission is held.
     */
    fun handleLocationResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        var permissionGranted = false

        if (ContextCompat.checkSelfPermission(
                requireActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            permissionGranted = true
        }

        if (permissionGranted) {
            fetchLocation()
        }
    }

    /**
     * Checks the permission again and returns silently without it, so calling it never triggers a
     * prompt.
     */
    private fun fetchLocation() {
        if (ContextCompat.checkSelfPermission(
                requireActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        val fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(requireActivity)
        // Uses the cached last location, not a fresh fix; when that is null the callback is never
        // invoked, and failures have no listener.
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            location?.let {
                val currentLocation = LatLng(location.latitude, location.longitude)
                callback.onLocationFetched(currentLocation)
            }

        }
    }

}
