package com.app.mylibrary.ui.activities.choose_location_activity

import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import androidx.activity.viewModels
import com.app.mylibrary.databinding.ActivityChooseLocationBinding
import com.app.mylibrary.network.NetworkModule
import com.app.mylibrary.ui.choose_location_module.choose_location_frag.ChooseLocationViewModel
import dagger.hilt.android.AndroidEntryPoint
import retrofit2.Retrofit
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named

// Lets the shopper search a place and hands its location back ("Location") to the address form
@AndroidEntryPoint
class ChooseLocationActivity : Hilt_ChooseLocationActivity() {

    @Inject
    @Named(NetworkModule.GOOGLE_RETROFIT)
    lateinit var retrofit: Retrofit

    lateinit var binding: ActivityChooseLocationBinding
    val chooseLocationViewModel: ChooseLocationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseLocationBinding.inflate(layoutInflater)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this
        binding.viewModel = chooseLocationViewModel
        setContentView(binding.root)

        binding.ivSearch.setOnClickListener {
            returnLocation(binding.edSearch.text.toString())
        }
        binding.tvCancel.setOnClickListener {
            finish()
        }
    }

    // The first place the device's geocoder finds for the searched text is the chosen location
    private fun returnLocation(query: String) {
        // A blank search does nothing and the screen stays open.
        if (query.isBlank()) return
        val address = try {
            // Asks for at most one match. An empty list, a null or an IOException ends the search
            // without a result.
            Geocoder(this).getFromLocationName(query, 1)?.firstOrNull()
        } catch (e: IOException) { // no network or geocoder service: nothing found
            null
        } ?: return
        // Only latitude and longitude are filled in. The caller reads them from extra "Location".
        val location = Location("")
        location.latitude = address.latitude
        location.longitude = address.longitude
        setResult(RESULT_OK, Intent().putExtra("Location", location))
        // Cancel finishes without setting a result, so only a found place returns RESULT_OK.
        finish()
    }
}
