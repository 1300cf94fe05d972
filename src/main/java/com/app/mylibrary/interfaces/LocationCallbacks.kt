/*
 * Single-method listener that receives a fetched position as a Google Maps LatLng.
 */
package com.app.mylibrary.interfaces

import com.google.android.gms.maps.model.LatLng

interface LocationCallbacks {
    fun onLocationFetched(latLng: LatLng)
}
