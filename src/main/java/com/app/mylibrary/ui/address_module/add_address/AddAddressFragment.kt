/*
 * Adds a new shipping address, or edits the one passed in the "data" argument, through a form with
 * cascading governorate → city → area → street pickers, an address-type radio group, a
 * default-address toggle and free-text detail fields. Picker choices come back through
 * onActivityResult and are held in the selected* fields. Their display names and the typed details
 * live in AddAddressViewModel, and invalidateAll keeps those view model fields and the EditTexts
 * in step. A map location, when one arrives, is reverse-geocoded to preselect governorate and
 * city. Saving validates the selections in a fixed order and then calls saveAddress; the result
 * observer routes back by the PREVIOUS_DESTINATION argument. Guest launches, where the customer
 * token is blank, cancel the whole SDK on back instead of navigating.
 */
package com.app.mylibrary.ui.address_module.add_address

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.Navigation

import com.app.mylibrary.FawrySdk
import com.app.mylibrary.R
import com.app.mylibrary.interfaces.LocationCallbacks
import com.app.mylibrary.models.AddressType
import com.app.mylibrary.models.Area
import com.app.mylibrary.models.City
import com.app.mylibrary.models.Governorate
import com.app.mylibrary.models.PickerModel
import com.app.mylibrary.models.ShippingAddress
import com.app.mylibrary.models.Street
import com.app.mylibrary.network.ApiKeys
import com.app.mylibrary.ui.activities.choose_location_activity.ChooseLocationActivity
import com.app.mylibrary.ui.activities.picker_activity.PickerActivity
import com.app.mylibrary.ui.common.ShippingRepository
import com.app.mylibrary.utils.AppConstants
import com.app.mylibrary.utils.FawryUtils
import com.app.mylibrary.utils.FawryUtils.getAddress
import com.app.mylibrary.utils.LocationUtils
import com.app.mylibrary.utils.Status
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import dagger.hilt.android.AndroidEntryPoint

import java.io.Serializable

@AndroidEntryPoint
class AddAddressFragment : Hilt_AddAddressFragment() {
    /**
     * Set in onCreateView and used by nearly every method to find views, so nothing may touch it
     * before onCreateView runs.
     */
    lateinit var addAddressFragmentView: View
    /**
     * viewModels() scopes the view model to this fragment, so the names and detail text stored in
     * it outlive view recreation while the fragment stays alive.
     */
    private val addAddressViewModel: AddAddressViewModel by viewModels()
    /**
     * Stays null until the map's onMapReady fires. Until then every mMap?. call in
     * showMarkerAndFetchDetails does nothing.
     */
    var mMap: GoogleMap? = null
    /**
     * The single marker on the map. It is removed before a new one is added, so at most one is
     * shown.
     */
    var marker: Marker? = null
    /**
     * Request codes for PickerActivity, chosen in the openOptionsLive observer from the picker's
     * "from" tag and matched again in onActivityResult.
     */
    val INTENT_GOVERNORATE = 1
    val INTENT_CITY = 2
    val INTENT_AREA = 3
    val INTENT_STREET = 4
    lateinit var locationUtils: LocationUtils
    /**
     * The chosen hierarchy. Each level is picked from its parent's list: cities from
     * selectedGovernorate, areas from selectedCity, streets from selectedArea. Changing a parent
     * clears every level below it.
     */
    var selectedGovernorate: Governorate? = null
    var selectedCity: City? = null
    var selectedArea: Area? = null
    var selectedStreet: Street? = null
    /**
     * Non-null only when editing an existing address read from the "data" argument. Its id is sent
     * with the save, and it switches invalidateAll into its one-time fill.
     */
    var data: ShippingAddress? = null
    /**
     * 1 = home, 2 = work, 3 = other, -1 = none. setAddressType and updateAddressTypeView keep this
     * in step with addressTypeObject and the radio icons.
     */
    var addressType: Int = -1
    /**
     * The value sent to saveAddress. The add button refuses to save while this is null.
     */
    var addressTypeObject: AddressType? = null
    /**
     * Toggled by the default radio icon and passed straight to saveAddress.
     */
    var isDefault: Boolean = false

    /**
     * Becomes true after invalidateAll has copied the edited address's details into the EditTexts
     * once. Later calls then keep the user's edits instead of overwriting them.
     */
    var enteredInvalidateWithData = false


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        addAddressFragmentView = inflater.inflate(R.layout.fragment_add_address, container, false)
        return addAddressFragmentView
    }


    /**
     * The order of calls matters. listen() registers the phone watcher before the customer mobile
     * is prefilled below, so that prefill already sets validPhoneNumber. The loader shown here is
     * dismissed by the governorate-list callback.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        setObservers()
        addBackHandle()
        listen()
        makeShippingFlowChanges()
        FawryUtils.showAppLoader(requireContext())


        // In this launch mode the personal-details fields are hidden. Because the add button
        // checks the phone only while its field is VISIBLE, phone validation is skipped as well.
        if (FawrySdk.launchMode == FawrySdk.LaunchMode.CHOOSE_DELIVERY_LOCATION) {
            addAddressFragmentView.findViewById<EditText>(R.id.etPhoneNumber).visibility =
                View.GONE
            addAddressFragmentView.findViewById<EditText>(R.id.etFullName).visibility = View.GONE
            addAddressFragmentView.findViewById<TextView>(R.id.fullNameLabel).visibility = View.GONE
            addAddressFragmentView.findViewById<TextView>(R.id.phoneNumberLabel).visibility =
                View.GONE
            addAddressFragmentView.findViewById<View>(R.id.firstSeparator).visibility = View.GONE
            addAddressFragmentView.findViewById<TextView>(R.id.personalDetailsHeader).visibility =
                View.GONE

        }

        // Prefills the name and mobile from the launch model. Setting the phone text fires the
        // watcher from listen(), so a prefilled 11-character mobile already counts as valid.
        FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerName?.let {
            addAddressFragmentView.findViewById<EditText>(R.id.etFullName)
                .setText(it)
        }
        FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerMobile?.let {
            addAddressFragmentView.findViewById<EditText>(R.id.etPhoneNumber)
                .setText(it)
        }
        // setData reads the repository's shared governorateList rather than the list argument, so
        // edit mode is filled only after this callback confirms the governorates have been
        // fetched.
        addAddressViewModel.shippingRepository.getGovernorateList(object : ShippingRepository.GovernorateListCallback {
            override fun onGovtFetched(list: java.util.ArrayList<Governorate>?) {
                FawryUtils.dismissLoader()

                // A "data" argument means edit mode. The non-null cast throws if the value is
                // missing or is not a ShippingAddress.
                if (arguments != null && requireArguments().containsKey("data")) {
                    data = requireArguments().getSerializable("data") as ShippingAddress
                    setData()
                }



            }
        })




    }

    private fun setObservers() {
        // Any non-null value here ends the SDK flow: the SDK state is cleared and the hosting
        // activity finishes.
        addAddressViewModel.shippingAddressLiveData.observe(viewLifecycleOwner, Observer {

            if (it != null) {
                FawrySdk.clearSdk()
                requireActivity().finish()
            }
        })

        // Created here, before setUpMap or onRequestPermissionsResult can use the lateinit field.
        // Each fetched location goes to showMarkerAndFetchDetails, which moves the marker and
        // tries to preselect governorate and city.
        locationUtils = LocationUtils(requireActivity(), object : LocationCallbacks {
            override fun onLocationFetched(latLng: LatLng) {
                showMarkerAndFetchDetails(latLng)
            }

        })

        // Drives the loader and navigation from the save request's status. LOADING shows the
        // loader, and SUCCESS and ERROR both dismiss it.
        addAddressViewModel.getAddAddressLive().observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    FawryUtils.dismissLoader()

                    // A new address returns to the screen named in PREVIOUS_DESTINATION, or to the
                    // address book if that argument is absent. An unrecognised
                    // PREVIOUS_DESTINATION value matches no branch, so nothing navigates. An
                    // edited address always returns to the address book.
                    if (data == null) {
                        if (arguments != null && requireArguments().containsKey("PREVIOUS_DESTINATION")) {
                            when (requireArguments().getString("PREVIOUS_DESTINATION")) {
                                "ADDRESS_BOOK" -> {
                                    Navigation.findNavController(addAddressFragmentView)
                                        .navigate(R.id.action_back_to_address_book_from_add_address)
                                }

                                "CHOSEN_ADDRESS" -> {
                                    Navigation.findNavController(addAddressFragmentView)
                                        .navigate(R.id.action_addAddressFragment3_to_chosenAddressFragment)
                                }

                                "SAVED_ADDRESS" -> {
                                    Navigation.findNavController(addAddressFragmentView)
                                        .navigate(R.id.action_back_to_saved_address_from_add_address)
                                }
                            }
                        } else {
                            Navigation.findNavController(addAddressFragmentView)
                                .navigate(R.id.action_back_to_address_book_from_add_address)
                        }

                    } else {
                        Navigation.findNavController(addAddressFragmentView)
                            .navigate(R.id.action_back_to_address_book_from_add_address)

                    }
                }

                // A 403 is detected either by status code or by the exact message text "HTTP 403
                // Forbidden" and shown as the session-expired string. Every other error shows the
                // raw message.
                Status.ERROR -> {
                    FawryUtils.dismissLoader()
                    if (it.statusCode == ApiKeys.forbidden_ERROR || it.message.equals("HTTP 403 Forbidden")) {
                        FawryUtils.makeToast(
                            requireContext(),
                            requireContext().getText(R.string.session_expired_error).toString()
                        )
                    } else
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                }

                Status.LOADING -> {
                    FawryUtils.showAppLoader(requireContext())
                }

                else -> {
                }
            }

        })



        // Each chooser posts an OpenOptionsModal, and this observer turns it into a PickerActivity
        // launch with the options passed as the "list" extra.
        addAddressViewModel.openOptionsLive.observe(viewLifecycleOwner, object :
            Observer<PickerActivity.OpenOptionsModal> {
            override fun onChanged(openOptions: PickerActivity.OpenOptionsModal) {
                // The request code comes from the case-sensitive "from" tag: "Governorate" maps to
                // 1, "city" to 2, "area" to 3 and "street" to 4. Any other tag gives 0, which
                // matches none of the picker codes, so that result leaves the selection unchanged.
                startActivityForResult(
                    Intent(
                        requireContext(),
                        PickerActivity::class.java
                    ).putExtra("list", openOptions.options as Serializable), when (openOptions.from) {
                        "Governorate" -> INTENT_GOVERNORATE
                        "city" -> INTENT_CITY
                        "area" -> INTENT_AREA
                        "street" -> INTENT_STREET
                        else -> 0
                    }
                )
            }

        })
    }

    /**
     * Looks up the map fragment in the child fragment manager; the cast throws if R.id.map is not
     * a SupportMapFragment.
     */
    private fun setUpMap() {
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // When the map is ready, this stores it, places a marker at the default (0,0) without
        // geocoding, and then asks LocationUtils for permission and location. The real position
        // arrives later through the onLocationFetched callback.
        mapFragment.getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(googleMap: GoogleMap) {
                mMap = googleMap
                showMarkerAndFetchDetails()
                locationUtils.checkPermissionAndFetchLocation()


            }
        })
    }

    private fun listen() {
        // Tracks whether the phone field currently holds exactly 11 characters. The add button
        // reads the result.
        requireView().findViewById<EditText>(R.id.etPhoneNumber).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // While the field is hidden, the flag keeps its previous value. The add button
                    // skips the check in that case anyway.
                    if (requireView().findViewById<EditText>(R.id.etPhoneNumber).visibility == View.VISIBLE) {
                        // Only the length is tested. For example, "0123456789" (10 characters)
                        // gives false, 11 characters give true, and letters are not rejected here.
                        if (requireView().findViewById<EditText>(R.id.etPhoneNumber).text.length != 11) {
                            validPhoneNumber = false
                        } else {
                            validPhoneNumber = true
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
        // Governorate options come from the view model's showGovernorate. The loader shown first
        // must be dismissed by whatever handles that request.
        addAddressFragmentView.findViewById<EditText>(R.id.etGovernorate)
            .setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {
                    FawryUtils.showAppLoader(requireContext())
                    addAddressViewModel.showGovernorate()
                }

            })

        addAddressFragmentView.findViewById<AppCompatImageView>(R.id.ivClose)
            .setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {
                    onBackClick()
                }

            })

        addAddressFragmentView.findViewById<EditText>(R.id.etCity)
            .setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {
                    showCityChooser()
                }

            })

        addAddressFragmentView.findViewById<EditText>(R.id.etArea)
            .setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {
                    showAreaChooser()
                }

            })

        addAddressFragmentView.findViewById<EditText>(R.id.etStreet)
            .setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {
                    showStreetChooser()
                }

            })

        // Validates in a fixed order and reports only the first problem. For example, with no
        // governorate and no city, only the governorate error is shown.
        addAddressFragmentView.findViewById<TextView>(R.id.btnAddAddress)
            .setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {

                    if (selectedGovernorate == null) {
                        handleErrorMessage(getString(R.string.error_governorate))
                    } else if (selectedCity == null) {
                        handleErrorMessage(getString(R.string.error_city))
                    } else if (selectedArea == null) {
                        handleErrorMessage(getString(R.string.error_area))
                    } else if (selectedStreet == null) {
                        handleErrorMessage(getString(R.string.error_street_name))
                    } else if (addressTypeObject == null) {
                        handleErrorMessage(getString(R.string.error_address_type))
                        return
                    } else {

                        // The phone is checked only when its field is visible, so it is skipped in
                        // CHOOSE_DELIVERY_LOCATION mode.
                        if (requireView().findViewById<EditText>(R.id.etPhoneNumber).visibility == View.VISIBLE) {
                            if (!validPhoneNumber) {
                                handleErrorMessage(getString(R.string.please_enter_correct_phone_number))
                                return

                            }

                        }
                        // Runs before saveAddress so the latest typed building, floor, apartment,
                        // landmark, name, phone, courier and delivery type are copied into the
                        // view model fields.
                        invalidateAll()
                        // Every value forced non-null here was checked by the chain above.
                        // data?.id is null for a new address and carries the existing id when
                        // editing.
                        addAddressViewModel.saveAddress(
                            selectedGovernorate!!,
                            selectedCity!!,
                            selectedArea!!,
                            selectedStreet!!,
                            addressTypeObject!!,
                            data?.id,
                            isDefault,
                            addAddressFragmentView
                        )
                    }
                }

            })

        // Opens the full-screen location chooser. Its "Location" result is handled in
        // onActivityResult under CHOOSE_LOCATION_ACTIVIY_REQUEST_CODE.
        addAddressFragmentView.findViewById<TextView>(R.id.tvRefineLocation).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    startActivityForResult(
                        Intent(
                            requireContext(),
                            ChooseLocationActivity::class.java
                        ), AppConstants.CHOOSE_LOCATION_ACTIVIY_REQUEST_CODE
                    )
                }

            })

        // Each type icon sets addressType and redraws through updateAddressTypeView. The guard
        // skips the redraw when that type is already selected.
        addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioHome).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (addressType != 1) {
                        addressType = 1
                        updateAddressTypeView()
                    }
                }

            })

        addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioWork).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (addressType != 2) {
                        addressType = 2
                        updateAddressTypeView()
                    }
                }

            })

        addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioOther).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (addressType != 3) {
                        addressType = 3
                        updateAddressTypeView()

                    }
                }

            })

        // Flips isDefault and swaps the icon to match. The flag is only read when saveAddress is
        // called.
        addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioIsDefault)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (isDefault) {
                        addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioIsDefault)
                            .setBackgroundResource(
                                R.drawable.ic_radio_unchecked
                            )
                        isDefault = false
                    } else {
                        addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioIsDefault)
                            .setBackgroundResource(
                                R.drawable.ic_radio_checked
                            )
                        isDefault = true
                    }
                }
            })
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Lets LocationUtils continue its permission flow; it received the request code when it
        // asked for permission.
        locationUtils.handleLocationResult(requestCode, permissions, grantResults)
    }

    /**
     * The default (0,0) only places the marker. The reverse-geocoding below is skipped for it.
     */
    private fun showMarkerAndFetchDetails(latlng: LatLng = LatLng(0.0, 0.0)) {
        // Removes the old marker first so repeated fixes never leave stacked markers.
        marker?.remove()
        mMap?.animateCamera(CameraUpdateFactory.newLatLng(latlng))
        // Ends centred on the point at zoom level 16.
        mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16f))
        marker = mMap?.addMarker(MarkerOptions().position(latlng))


        // Both coordinates must be non-zero. (0,0) is skipped, and so is any point with latitude
        // or longitude exactly 0.
        if (latlng.latitude != 0.0 && latlng.longitude != 0.0) {
            val address = requireContext().getAddress(latlng.latitude, latlng.longitude)
            if (ShippingRepository.governorateList != null && !ShippingRepository.governorateList!!
                    .isEmpty()
            ) {
                for (governorate in ShippingRepository.governorateList!!) {
                    // The governorate is matched by comparing its primary name with the geocoder's
                    // trimmed adminArea, ignoring case, and the first match wins. If nothing
                    // matches, selectedGovernorate keeps whatever it held before.
                    if (governorate.namePrimaryLang.equals(address?.adminArea?.trim(), true)) {
                        selectedGovernorate = governorate
                        if (FawrySdk.language == FawrySdk.Languages.ARABIC) {
                            addAddressViewModel.governorate = selectedGovernorate?.nameSecondaryLang
                        } else {
                            addAddressViewModel.governorate = selectedGovernorate?.namePrimaryLang
                        }
                        break
                    }
                }
                // The city is matched against subAdminArea with an exact, case-sensitive,
                // untrimmed comparison, so a small spelling or case difference leaves selectedCity
                // unchanged. Area and street are not touched by this method.
                if (selectedGovernorate != null && selectedGovernorate?.cities != null) {
                    val cit =
                        selectedGovernorate!!.cities!!.stream()
                            .filter(
                                { city: City ->
                                    city.namePrimaryLang
                                        .equals(address?.subAdminArea, ignoreCase = false)
                                }).findFirst()
                    if (cit.isPresent) {
                        this.selectedCity = cit.get()
                        if (FawrySdk.language == FawrySdk.Languages.ARABIC) {
                            addAddressViewModel.city = selectedCity?.nameSecondaryLang
                        } else {
                            addAddressViewModel.city = selectedCity?.namePrimaryLang
                        }
                    }
                }

            }
            // Refreshes the EditTexts from the view model names. This runs for every non-zero
            // point, even when nothing matched.
            this.invalidateAll()
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        // Cancelled or failed results are ignored, so the current selections stay as they are.
        if (resultCode == RESULT_OK) {
            if (requestCode == INTENT_GOVERNORATE) {
                // "pos" is used as an index into the shared governorate list. If the extra is
                // missing, the -1 default makes get throw.
                selectedGovernorate = ShippingRepository.governorateList!!.get(
                    resultData!!.getIntExtra(
                        "pos",
                        -1
                    )
                )

                if (FawrySdk.language == FawrySdk.Languages.ARABIC) {
                    addAddressViewModel.governorate = selectedGovernorate?.nameSecondaryLang
                } else {
                    addAddressViewModel.governorate = selectedGovernorate?.namePrimaryLang
                }
                // Picking a governorate clears city, area and street and blanks their names. A
                // city from the previous governorate can no longer be submitted, and the add
                // button asks for a new city.
                selectedCity = null;
                addAddressViewModel.city = ""
                selectedArea = null;
                addAddressViewModel.area = ""
                selectedStreet = null;
                addAddressViewModel.streetName = ""
                this.invalidateAll()
            } else if (requestCode == INTENT_CITY) {
                // The position indexes selectedGovernorate.cities, which showCityChooser listed in
                // the same order, so picker row n is city n.
                selectedCity = selectedGovernorate!!.cities!!.get(
                    resultData!!.getIntExtra(
                        "pos",
                        -1
                    )
                )

                if (FawrySdk.language == FawrySdk.Languages.ARABIC) {
                    addAddressViewModel.city = selectedCity?.nameSecondaryLang
                } else {
                    addAddressViewModel.city = selectedCity?.namePrimaryLang
                }
                // Picking a city clears area and street for the same reason: both belong to the
                // old city.
                selectedArea = null;
                addAddressViewModel.area = ""

                selectedStreet = null;
                addAddressViewModel.streetName = ""
                this.invalidateAll()
            } else if (requestCode == INTENT_AREA) {
                // The area list shown in showAreaChooser has the same order as selectedCity.areas,
                // so the returned position maps straight back.
                selectedArea = selectedCity!!.areas!!.get(resultData!!.getIntExtra("pos", -1))
                if (FawrySdk.language == FawrySdk.Languages.ARABIC) {
                    addAddressViewModel.area = selectedArea?.nameSecondaryLang
                } else {
                    addAddressViewModel.area = selectedArea?.namePrimaryLang
                }
                selectedStreet = null;
                addAddressViewModel.streetName = ""
                this.invalidateAll()
            } else if (requestCode == INTENT_STREET) {
                // A street has no children, so nothing is cleared after choosing one.
                selectedStreet = selectedArea!!.streets!!.get(resultData!!.getIntExtra("pos", -1))
                if (FawrySdk.language == FawrySdk.Languages.ARABIC) {
                    addAddressViewModel.streetName = selectedStreet?.nameSecondaryLang
                } else {
                    addAddressViewModel.streetName = selectedStreet?.namePrimaryLang
                }
                this.invalidateAll()
            } else if (requestCode == AppConstants.CHOOSE_LOCATION_ACTIVIY_REQUEST_CODE) {
                // The location activity returns a Location under "Location". A null value leaves
                // the map and selections untouched.
                var location: Location? = resultData!!.getParcelableExtra("Location")
                if (location != null) {
                    showMarkerAndFetchDetails(LatLng(location.latitude, location.longitude))
                }
            }

        }
    }


    /**
     * The picker rows are built in the same order as selectedGovernorate.cities, because
     * onActivityResult maps the returned "pos" back by index. The language only picks which name
     * is shown.
     */
    private fun showCityChooser() {
        if (selectedGovernorate == null) {
            FawryUtils.makeToast(
                requireContext(),
                getString(R.string.please_select_governorate_first)
            )
        } else {
            val list: ArrayList<PickerModel> = ArrayList()
            // Null cities give an empty list, and the picker still opens. The area and street
            // choosers stop with a toast in the matching case.
            if (selectedGovernorate!!.cities != null) {
                selectedGovernorate!!.cities!!.forEach {
                    list.add(
                        PickerModel(
                            null,
                            if (FawrySdk.language == FawrySdk.Languages.ARABIC) {
                                it.nameSecondaryLang
                            } else {
                                it.namePrimaryLang
                            }, false
                        )
                    )
                }
            }
            // postValue delivers on the main thread to the openOptionsLive observer, which
            // launches PickerActivity with request code INTENT_CITY.
            addAddressViewModel.openOptionsLive.postValue(PickerActivity.OpenOptionsModal("city", list))
        }
    }

    private fun showAreaChooser() {
        if (selectedCity == null) {
            FawryUtils.makeToast(requireContext(), getString(R.string.please_select_city_first))
        } else {
            val list: ArrayList<PickerModel> = ArrayList()
            // No areas, whether null or empty, shows the not-found toast and opens no picker.
            if (selectedCity!!.areas == null || selectedCity!!.areas!!.isEmpty()
            ) {
                FawryUtils.makeToast(requireContext(), getString(R.string.error_no_area_found))
                return
            }
            selectedCity!!.areas!!.forEach {
                list.add(
                    PickerModel(
                        null, if (FawrySdk.language == FawrySdk.Languages.ARABIC) {
                            it.nameSecondaryLang
                        } else {
                            it.namePrimaryLang
                        },
                        false
                    )
                )
            }
            // The "area" tag maps to INTENT_AREA in the observer.
            addAddressViewModel.openOptionsLive.postValue(PickerActivity.OpenOptionsModal("area", list))
        }
    }

    private fun showStreetChooser() {
        if (selectedArea == null) {
            FawryUtils.makeToast(requireContext(), getString(R.string.please_select_area_first))
        } else {
            val list: ArrayList<PickerModel> = ArrayList()
            // A missing or empty street list stops here with a toast, as in the area chooser.
            if (selectedArea!!.streets == null || selectedArea!!.streets!!.isEmpty()
            ) {
                FawryUtils.makeToast(requireContext(), getString(R.string.error_no_street_found))
                return
            }
            selectedArea!!.streets!!.forEach {
                list.add(
                    PickerModel(
                        null, if (FawrySdk.language == FawrySdk.Languages.ARABIC) {
                            it.nameSecondaryLang
                        } else {
                            it.namePrimaryLang
                        },
                        false
                    )
                )
            }
            // The "street" tag maps to INTENT_STREET in the observer.
            addAddressViewModel.openOptionsLive.postValue(PickerActivity.OpenOptionsModal("street", list))
        }
    }

    /**
     * Shows the validation messages from the add button as a short toast.
     */
    fun handleErrorMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    private fun addBackHandle() {
        // Guest back handling: it reports "Cancelled" through the SDK callback, clears the SDK and
        // finishes the activity instead of navigating.
        val callbackGuest: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                FawrySdk.callback?.onFailure("Cancelled")
                FawrySdk.clearSdk()
                requireActivity().finish()
            }
        }

        // Logged-in back handling uses the same routing as a successful save: PREVIOUS_DESTINATION
        // for a new address, the address book when editing.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (data == null) {
                    if (arguments != null && requireArguments().containsKey("PREVIOUS_DESTINATION")) {
                        when (requireArguments().getString("PREVIOUS_DESTINATION")) {
                            "ADDRESS_BOOK" -> {
                                Navigation.findNavController(addAddressFragmentView)
                                    .navigate(R.id.action_back_to_address_book_from_add_address)
                            }

                            "CHOSEN_ADDRESS" -> {
                                Navigation.findNavController(addAddressFragmentView)
                                    .navigate(R.id.action_addAddressFragment3_to_chosenAddressFragment)
                            }

                            "SAVED_ADDRESS" -> {
                                Navigation.findNavController(addAddressFragmentView)
                                    .navigate(R.id.action_back_to_saved_address_from_add_address)
                            }
                        }
                    } else {
                        Navigation.findNavController(addAddressFragmentView)
                            .navigate(R.id.action_back_to_address_book_from_add_address)
                    }

                } else {
                    Navigation.findNavController(addAddressFragmentView)
                        .navigate(R.id.action_back_to_address_book_from_add_address)
                }
            }
        }


        // Only one of the two callbacks is registered, chosen by whether the customer token is
        // blank. Tying it to viewLifecycleOwner removes it when the view is destroyed.
        if (FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerToken.isNullOrBlank()) {
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                callbackGuest
            )
        } else {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        }


    }

    /**
     * The close icon repeats the system back logic: a guest cancels the SDK, and a logged-in user
     * is routed by data and PREVIOUS_DESTINATION.
     */
    private fun onBackClick() {

        if (FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerToken.isNullOrBlank()) {
            FawrySdk.callback?.onFailure("Cancelled")
            FawrySdk.clearSdk()
            requireActivity().finish()
        } else {

            if (data == null) {
                if (arguments != null && requireArguments().containsKey("PREVIOUS_DESTINATION")) {
                    when (requireArguments().getString("PREVIOUS_DESTINATION")) {
                        "ADDRESS_BOOK" -> {
                            Navigation.findNavController(addAddressFragmentView)
                                .navigate(R.id.action_back_to_address_book_from_add_address)
                        }

                        "CHOSEN_ADDRESS" -> {
                            Navigation.findNavController(addAddressFragmentView)
                                .navigate(R.id.action_addAddressFragment3_to_chosenAddressFragment)
                        }

                        "SAVED_ADDRESS" -> {
                            Navigation.findNavController(addAddressFragmentView)
                                .navigate(R.id.action_back_to_saved_address_from_add_address)
                        }
                    }
                } else {
                    Navigation.findNavController(addAddressFragmentView)
                        .navigate(R.id.action_back_to_address_book_from_add_address)
                }
            } else {
                Navigation.findNavController(addAddressFragmentView)
                    .navigate(R.id.action_back_to_address_book_from_add_address)

            }


        }
    }

    /**
     * Rebuilds the picker selections from the saved address by matching codes down the hierarchy.
     * Each level is searched only if its parent was found, so a missing match leaves that level
     * and all below it null, and the user must pick them again before saving.
     */
    private fun setData() {
        if (data != null) {
            if (ShippingRepository.governorateList != null && !ShippingRepository.governorateList!!
                    .isEmpty()
            ) {
                // forEach does not stop at a match, so with duplicate codes the last match wins.
                // The saved governorate must be non-null or the forced access throws.
                ShippingRepository.governorateList!!.forEach { governorate ->
                    if (governorate.code == data!!.governorate!!.code) {
                        selectedGovernorate = governorate
                        if (FawrySdk.language == FawrySdk.Languages.ARABIC) {
                            addAddressViewModel.governorate = selectedGovernorate!!.nameSecondaryLang
                        } else {
                            addAddressViewModel.governorate = selectedGovernorate!!.namePrimaryLang
                        }
                    }
                }
                // Cities are searched only inside the governorate just matched, compared by code.
                if (selectedGovernorate != null && selectedGovernorate!!.cities != null) {
                    selectedGovernorate!!.cities!!.forEach { city: City ->
                        if (city.code == data!!.city!!.code) {
                            this.selectedCity = city
                            if (FawrySdk.language == FawrySdk.Languages.ARABIC) {
                                addAddressViewModel.city = selectedCity!!.nameSecondaryLang
                            } else {
                                addAddressViewModel.city = selectedCity!!.namePrimaryLang
                            }
                        }
                    }
                }
                if (selectedCity != null && selectedCity!!.areas != null) {
                    selectedCity!!.areas!!.forEach { area ->
                        if (area.code == data!!.area!!.code) {
                            this.selectedArea = area
                            if (FawrySdk.language == FawrySdk.Languages.ARABIC) {
                                addAddressViewModel.area = selectedArea!!.nameSecondaryLang
                            } else {
                                addAddressViewModel.area = selectedArea!!.namePrimaryLang
                            }
                        }
                    }
                }
                // Streets are matched by code within the matched area. The street name is then
                // overwritten below anyway.
                if (selectedArea != null) {
                    if (selectedArea!!.streets != null) {
                        selectedArea!!.streets!!.forEach { street ->
                            if (street.code == data!!.street!!.code) {
                                this.selectedStreet = street
                                if (FawrySdk.language == FawrySdk.Languages.ARABIC) {
                                    addAddressViewModel.streetName = selectedStreet!!.nameSecondaryLang
                                } else {
                                    addAddressViewModel.streetName = selectedStreet!!.namePrimaryLang
                                }
                            }
                        }
                    }

                }
            }
            if (data!!.addressType != null) {
                addressTypeObject = data!!.addressType
                setAddressType()
            }
            // The street name is taken from the saved address itself, whether or not a street in
            // the area list matched, so the field shows the saved name even when selectedStreet
            // stays null.
            if (FawrySdk.language
                    == FawrySdk.Languages.ARABIC
            ) {
                addAddressViewModel.streetName = data!!.street!!.nameSecondaryLang
            } else {
                addAddressViewModel.streetName = data!!.street!!.namePrimaryLang
            }

            // Building, floor, apartment and landmark are all parsed out of the saved address
            // string by FawryUtils helpers.
            addAddressViewModel.building =
                FawryUtils.getBuildingFromAddress(data!!.address!!)
            addAddressViewModel.floor =
                FawryUtils.getFloorFromAddress(data!!.address!!)
            addAddressViewModel.apartment = FawryUtils.getApartmentFromAddress(
                data!!.address!!
            )
            addAddressViewModel.landmark = FawryUtils.getLandmarkFromAddress(
                data!!.address!!
            )
            addAddressViewModel.phoneNumber = data!!.receiverMobile
            addAddressViewModel.fullName = data!!.receiverName
            addAddressViewModel.addressType = data!!.addressType;
            // This is the first call with data set, so invalidateAll copies these view model
            // values into the EditTexts once and then sets enteredInvalidateWithData.
            this.invalidateAll()
        }


    }

    /**
     * Written only by the phone watcher in listen() and read by the add button. It starts false,
     * so a visible phone field must change at least once, by typing or prefill, before saving can
     * pass.
     */
    var validPhoneNumber: Boolean = false

    /**
     * Maps a saved AddressType's code onto the radio icons and the numeric addressType. An
     * unrecognised code unchecks all three and sets -1, while a null code changes nothing.
     */
    private fun setAddressType() {
        if (addressTypeObject?.code != null) {
            when (addressTypeObject?.code) {
                AddressType.home -> {
                    addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioHome)
                        .setBackgroundResource(
                            R.drawable.ic_radio_checked
                        )
                    addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioWork)
                        .setBackgroundResource(
                            R.drawable.ic_radio_unchecked
                        )
                    addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioOther)
                        .setBackgroundResource(
                            R.drawable.ic_radio_unchecked
                        )
                    addressType = 1
                }

                AddressType.work -> {
                    addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioHome)
                        .setBackgroundResource(
                            R.drawable.ic_radio_unchecked
                        )
                    addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioWork)
                        .setBackgroundResource(
                            R.drawable.ic_radio_checked
                        )
                    addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioOther)
                        .setBackgroundResource(
                            R.drawable.ic_radio_unchecked
                        )
                    addressType = 2
                }

                AddressType.other -> {
                    addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioHome)
                        .setBackgroundResource(
                            R.drawable.ic_radio_unchecked
                        )
                    addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioWork)
                        .setBackgroundResource(
                            R.drawable.ic_radio_unchecked
                        )
                    addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioOther)
                        .setBackgroundResource(
                            R.drawable.ic_radio_checked
                        )
                    addressType = 3
                }

                else -> {
                    addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioHome)
                        .setBackgroundResource(
                            R.drawable.ic_radio_unchecked
                        )
                    addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioWork)
                        .setBackgroundResource(
                            R.drawable.ic_radio_unchecked
                        )
                    addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioOther)
                        .setBackgroundResource(
                            R.drawable.ic_radio_unchecked
                        )
                    addressType = -1
                }
            }
        }
    }

    /**
     * The reverse mapping: turns the numeric addressType into radio icons and a new AddressType
     * built from the number's text and the matching constant. The click handlers here only set 1,
     * 2 or 3 before calling it.
     */
    private fun updateAddressTypeView() {
        when (addressType) {
            1 -> {
                addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioHome)
                    .setBackgroundResource(
                        R.drawable.ic_radio_checked
                    )
                addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioWork)
                    .setBackgroundResource(
                        R.drawable.ic_radio_unchecked
                    )
                addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioOther)
                    .setBackgroundResource(
                        R.drawable.ic_radio_unchecked
                    )
                addressTypeObject = AddressType(addressType.toString(), AddressType.home)
            }

            2 -> {
                addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioHome)
                    .setBackgroundResource(
                        R.drawable.ic_radio_unchecked
                    )
                addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioWork)
                    .setBackgroundResource(
                        R.drawable.ic_radio_checked
                    )
                addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioOther)
                    .setBackgroundResource(
                        R.drawable.ic_radio_unchecked
                    )
                addressTypeObject = AddressType(addressType.toString(), AddressType.work)
            }

            3 -> {
                addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioHome)
                    .setBackgroundResource(
                        R.drawable.ic_radio_unchecked
                    )
                addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioWork)
                    .setBackgroundResource(
                        R.drawable.ic_radio_unchecked
                    )
                addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioOther)
                    .setBackgroundResource(
                        R.drawable.ic_radio_checked
                    )
                addressTypeObject = AddressType(addressType.toString(), AddressType.other)
            }

            else -> {
                addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioHome)
                    .setBackgroundResource(
                        R.drawable.ic_radio_unchecked
                    )
                addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioWork)
                    .setBackgroundResource(
                        R.drawable.ic_radio_unchecked
                    )
                addAddressFragmentView.findViewById<ImageView>(R.id.ivRadioOther)
                    .setBackgroundResource(
                        R.drawable.ic_radio_unchecked
                    )
                addressTypeObject = AddressType(addressType.toString(), AddressType.other)
            }
        }
    }

    /**
     * Switches the layout between the guest checkout flow, where the token is blank, and the
     * logged-in address-book flow. Guests see the courier and delivery-type fields and a
     * "checkout" header. Logged-in users see the default toggle and the shipping-type row.
     */
    private fun makeShippingFlowChanges() {
        if (FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerToken.isNullOrBlank()) {
            addAddressFragmentView.findViewById<TextView>(R.id.txtShippingType).visibility =
                View.VISIBLE
            addAddressFragmentView.findViewById<EditText>(R.id.etCourier).visibility = View.VISIBLE
            addAddressFragmentView.findViewById<EditText>(R.id.etDeliveryType).visibility =
                View.VISIBLE
            addAddressFragmentView.findViewById<TextView>(R.id.tvHeader).text =
                getString(R.string.checkout)
            addAddressFragmentView.findViewById<LinearLayout>(R.id.llAddressType).visibility =
                View.VISIBLE
            addAddressFragmentView.findViewById<LinearLayout>(R.id.llIsDeafault).visibility =
                View.GONE
            addAddressFragmentView.findViewById<LinearLayout>(R.id.llShippingType).visibility =
                View.GONE

            // In the guest flow, the address header is also hidden in CHOOSE_DELIVERY_LOCATION
            // mode.
            if (FawrySdk.launchMode != FawrySdk.LaunchMode.CHOOSE_DELIVERY_LOCATION) {
                addAddressFragmentView.findViewById<LinearLayout>(R.id.llAddressHeader).visibility =
                    View.VISIBLE
            } else {
                addAddressFragmentView.findViewById<LinearLayout>(R.id.llAddressHeader).visibility =
                    View.GONE
            }

        } else {
            addAddressFragmentView.findViewById<LinearLayout>(R.id.llAddressHeader).visibility =
                View.GONE
            addAddressFragmentView.findViewById<TextView>(R.id.txtShippingType).visibility =
                View.GONE
            addAddressFragmentView.findViewById<EditText>(R.id.etCourier).visibility = View.GONE
            addAddressFragmentView.findViewById<EditText>(R.id.etDeliveryType).visibility =
                View.GONE
            addAddressFragmentView.findViewById<TextView>(R.id.tvHeader).text =
                getString(R.string.new_address)
            addAddressFragmentView.findViewById<LinearLayout>(R.id.llAddressType).visibility =
                View.VISIBLE
            addAddressFragmentView.findViewById<LinearLayout>(R.id.llIsDeafault).visibility =
                View.VISIBLE
            addAddressFragmentView.findViewById<LinearLayout>(R.id.llShippingType).visibility =
                View.VISIBLE
        }
    }

    /**
     * Two-way sync between the view model and the form. The four picker names are pushed into
     * their EditTexts, then the free-text fields are read back into the view model. Callers use it
     * after every selection change and right before saving.
     */
    fun invalidateAll() {

        addAddressFragmentView.findViewById<EditText>(R.id.etGovernorate).setText(
            addAddressViewModel.governorate
        )
        addAddressFragmentView.findViewById<EditText>(R.id.etCity).setText(
            addAddressViewModel.city
        )
        addAddressFragmentView.findViewById<EditText>(R.id.etArea).setText(
            addAddressViewModel.area
        )
        addAddressFragmentView.findViewById<EditText>(R.id.etStreet).setText(
            addAddressViewModel.streetName
        )

        // Fill the detail fields from the edited address only once
        if (data != null) {
            // This fill must come before the read-back below. Otherwise the still-empty EditTexts
            // would overwrite the building, floor and other values that setData just parsed into
            // the view model.
            if (!enteredInvalidateWithData) {
                addAddressFragmentView.findViewById<EditText>(R.id.etBuilding)
                    .setText(Editable.Factory.getInstance().newEditable(addAddressViewModel.building))
                addAddressFragmentView.findViewById<EditText>(R.id.etFloor)
                    .setText(Editable.Factory.getInstance().newEditable(addAddressViewModel.floor))
                addAddressFragmentView.findViewById<EditText>(R.id.etApartment)
                    .setText(Editable.Factory.getInstance().newEditable(addAddressViewModel.apartment))
                addAddressFragmentView.findViewById<EditText>(R.id.etLandmark)
                    .setText(Editable.Factory.getInstance().newEditable(addAddressViewModel.landmark))
                addAddressFragmentView.findViewById<EditText>(R.id.etFullName)
                    .setText(Editable.Factory.getInstance().newEditable(addAddressViewModel.fullName))
                // Setting the phone text here fires the watcher, so an edited address's
                // 11-character number becomes valid without retyping.
                addAddressFragmentView.findViewById<EditText>(R.id.etPhoneNumber)
                    .setText(Editable.Factory.getInstance().newEditable(addAddressViewModel.phoneNumber))
                enteredInvalidateWithData = true
            }

        }
        // Copies the current text of every free-text field into the view model. Courier and
        // delivery type are read even while hidden, in which case they hold whatever text the
        // fields contain.
        addAddressViewModel.building =
            addAddressFragmentView.findViewById<EditText>(R.id.etBuilding).text.toString()
        addAddressViewModel.floor =
            addAddressFragmentView.findViewById<EditText>(R.id.etFloor).text.toString()
        addAddressViewModel.apartment =
            addAddressFragmentView.findViewById<EditText>(R.id.etApartment).text.toString()
        addAddressViewModel.landmark =
            addAddressFragmentView.findViewById<EditText>(R.id.etLandmark).text.toString()
        addAddressViewModel.fullName =
            addAddressFragmentView.findViewById<EditText>(R.id.etFullName).text.toString()
        addAddressViewModel.phoneNumber =
            addAddressFragmentView.findViewById<EditText>(R.id.etPhoneNumber).text.toString()
        addAddressViewModel.courier =
            addAddressFragmentView.findViewById<EditText>(R.id.etCourier).text.toString()
        addAddressViewModel.deliveryType =
            addAddressFragmentView.findViewById<EditText>(R.id.etDeliveryType).text.toString()


    }
}
