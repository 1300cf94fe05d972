/*
 * Backs an add-or-edit address form. The form's values are kept in public nullable fields, and
 * saveAddress checks them in a fixed order. A validation failure is posted to the repository's
 * LiveData. When the launch model carries a customer token, the values are sent to
 * AddressRepository as an add or edit request. Without a token, a ShippingAddress is built locally
 * and either returned through the SDK callback or passed as JSON to the payment screen.
 * Governorate picker options are loaded through ShippingRepository and posted to openOptionsLive;
 * city and area loading is only forwarded to that repository.
 */
package com.app.mylibrary.ui.address_module.add_address

import android.content.Context
import android.location.Address
import android.os.Bundle
import android.view.View

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.Navigation

import com.app.mylibrary.FawrySdk
import com.app.mylibrary.R
import com.app.mylibrary.models.AddressType
import com.app.mylibrary.models.Area
import com.app.mylibrary.models.City
import com.app.mylibrary.models.Governorate
import com.app.mylibrary.models.PickerModel
import com.app.mylibrary.models.ShippingAddress
import com.app.mylibrary.models.Street
import com.app.mylibrary.ui.activities.picker_activity.PickerActivity
import com.app.mylibrary.ui.common.ShippingRepository
import com.app.mylibrary.utils.FawryUtils
import com.app.mylibrary.utils.Resource
import com.google.gson.Gson

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.ArrayList

/**
 * The injected application context is used only to look up validation message strings in this
 * class.
 */
class AddAddressViewModel @ViewModelInject constructor(
    @ApplicationContext val context: Context,
    private val addressRepository: AddressRepository,
    val shippingRepository: ShippingRepository
) : ViewModel() {


    /**
     * Posted from the governorate fetch callback with the picker title and its items.
     */
    val openOptionsLive = MutableLiveData<PickerActivity.OpenOptionsModal>()
    /**
     * Posted only on the local, token-less save path in CHOOSE_DELIVERY_LOCATION mode.
     */
    val shippingAddressLiveData = MutableLiveData<ShippingAddress>()

    var addressType: AddressType? = null
    var city: String? = null
    var area: String? = null
    var streetName: String? = null
    var building: String? = null
    var floor: String? = null
    var apartment: String? = null
    var landmark: String? = null
    var governorate: String? = null
    var fullName: String? = null
    var phoneNumber: String? = null
    /**
     * Filled by setAddress as the text form of the coordinate, e.g. 30.05 becomes "30.05".
     */
    var latitude: String? = null
    var longitude: String? = null
    var courier: String? = null
    var deliveryType: String? = null


    /**
     * Validation errors are posted to this same LiveData, so one observer receives both request
     * results and form errors.
     */
    fun getAddAddressLive() = addressRepository.addAddressLive
    /**
     * A null address leaves the coordinates unchanged and does not invalidate the fragment. A
     * non-null one stores both coordinates, then asks the fragment to invalidate so it shows the
     * new values.
     */
    fun setAddress(addAddressFragment: AddAddressFragment, address: Address?) {
        address?.let {
            latitude = address!!.latitude.toString()
            longitude = address.longitude.toString()
            addAddressFragment.invalidateAll()
        }
    }

    /**
     * The selected objects supply ids and codes, while the string fields are what gets validated.
     * A null id means add and any other id means edit. The view is needed only to find the
     * NavController.
     */
    fun saveAddress(
        selectedGovt: Governorate,
        selectedCity: City,
        selectedArea: Area,
        selectedStreet: Street,
        selectedAddressType: AddressType,
        id: Int?,
        isDefault: Boolean,
        addAddressView: View
    ) {
        // Only the first failing check posts its message, and nothing is saved in that case. For
        // example, if both city and building are empty, only error_city is shown.
        when {
            city.isNullOrEmpty() -> {
                showValidationError(context.getString(R.string.error_city))


            }
            area.isNullOrEmpty() -> {
                showValidationError(context.getString(R.string.error_area))

            }
            streetName.isNullOrEmpty() -> {
                showValidationError(context.getString(R.string.error_street_name))

            }
            building.isNullOrEmpty() -> {
                showValidationError(context.getString(R.string.error_building))

            }
            // In CHOOSE_DELIVERY_LOCATION mode the name and phone checks are skipped, so
            // receiverName and receiverMobile can be null or empty further down.
            fullName.isNullOrEmpty() && FawrySdk.launchMode != FawrySdk.LaunchMode.CHOOSE_DELIVERY_LOCATION -> {
                showValidationError(context.getString(R.string.error_full_name))

            }
            phoneNumber.isNullOrEmpty() && FawrySdk.launchMode != FawrySdk.LaunchMode.CHOOSE_DELIVERY_LOCATION -> {
                showValidationError(context.getString(R.string.error_phone_number))
            }

            else -> {

                // A null anywhere in this chain, or a blank token, sends control to the local
                // branch.
                val authToken =
                    FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerToken
                if (!authToken.isNullOrBlank()) { // call api if ['customer_token'] is provided
                    if (id == null) {
                        // Each location level is wrapped as an AddressType built from its id and
                        // code strings. The address value uses the same joined format as the local
                        // branch.
                        addressRepository.addAddress(
                            hashMapOf(
                                "governorate" to AddressType(
                                    selectedGovt.id.toString(),
                                    selectedGovt.code.toString()
                                ),
                                "city" to AddressType(
                                    selectedCity.id.toString(),
                                    selectedCity.code.toString()
                                ),
                                "area" to AddressType(
                                    selectedArea.id.toString(),
                                    selectedArea.code.toString()
                                ),
                                "street" to AddressType(
                                    selectedStreet.id.toString(),
                                    selectedStreet.code.toString()
                                ),
                                "addressType" to selectedAddressType,
                                "address" to "$building\$#!\$${floor.orEmpty()}\$#!\$${apartment.orEmpty()}\$#!\$${landmark.orEmpty()}",
                                "isDefault" to isDefault,
                                "receiverName" to fullName,
                                "receiverMobile" to phoneNumber
                            )
                        )
                    } else {
                        // Same keys as the add request, plus the id of the address being edited.
                        addressRepository.editAddress(
                            hashMapOf(
                                "id" to id,
                                "governorate" to AddressType(
                                    selectedGovt.id.toString(),
                                    selectedGovt.code.toString()
                                ),
                                "city" to AddressType(
                                    selectedCity.id.toString(),
                                    selectedCity.code.toString()
                                ),
                                "area" to AddressType(
                                    selectedArea.id.toString(),
                                    selectedArea.code.toString()
                                ),
                                "street" to AddressType(
                                    selectedStreet.id.toString(),
                                    selectedStreet.code.toString()
                                ),
                                "addressType" to selectedAddressType,
                                "address" to "$building\$#!\$${floor.orEmpty()}\$#!\$${apartment.orEmpty()}\$#!\$${landmark.orEmpty()}",
                                "isDefault" to isDefault,
                                "receiverName" to fullName,
                                "receiverMobile" to phoneNumber
                            )
                        )
                    }
                } else { // generate shipping address locally if ['customer_token'] is not provided

                    // Joins building, floor, apartment and landmark with the literal separator
                    // $#!$, and missing optional parts become empty. For example, building "5",
                    // floor null, apartment "2" and landmark null give "5$#!$$#!$2$#!$". Building
                    // is never null here because validation already passed.
                    val addressString =
                        "$building\$#!\$${floor.orEmpty()}\$#!\$${apartment.orEmpty()}\$#!\$${landmark.orEmpty()}"
                    val shippingAddress = ShippingAddress()
                    // Nulling the child lists keeps them out of the JSON below and out of the
                    // object given to the callback. This also changes the caller's selected
                    // objects.
                    selectedGovt.cities = null
                    shippingAddress.governorate = selectedGovt
                    selectedCity.areas = null
                    shippingAddress.city = selectedCity
                    selectedArea.streets = null
                    shippingAddress.area = selectedArea
                    shippingAddress.address = addressString
                    shippingAddress.receiverName = fullName
                    shippingAddress.receiverMobile = phoneNumber
                    shippingAddress.addressType = selectedAddressType
                    shippingAddress.street = selectedStreet

                    val gson = Gson()
                    // The JSON under the "address" key is read only by the navigation branch.
                    val json = gson.toJson(shippingAddress)
                    val bundle = Bundle();
                    bundle.putString("address", json)
                    // callback!! throws if no callback has been registered. clearSdk is called
                    // only after the callback has received the address and the LiveData post has
                    // been made.
                    if (FawrySdk.launchMode == FawrySdk.LaunchMode.CHOOSE_DELIVERY_LOCATION) {
                        FawrySdk.callback!!.onSuccess("sucess", shippingAddress);
                        shippingAddressLiveData.postValue(shippingAddress)
                        FawrySdk.clearSdk()


                    } else {
                        // Moves to the payment screen, passing the bundle that holds the
                        // serialized address.
                        Navigation.findNavController(addAddressView)
                            .navigate(R.id.action_add_address_to_payment_fragment, bundle)
                    }
                }

            }


        }

    }

    /**
     * Asynchronous: nothing is returned, and the result arrives only through openOptionsLive.
     */
    fun showGovernorate() {
        shippingRepository.getGovernorateList(object : ShippingRepository.GovernorateListCallback {
            override fun onGovtFetched(governoratesList: ArrayList<Governorate>?) {
                val governoratePickerItems = ArrayList<PickerModel>()
                if (governoratesList != null) {
                    for (gov in governoratesList) {
                        // Each item has a null id and starts unselected. The shown name is the
                        // secondary-language name when the language is Arabic, otherwise the
                        // primary one. FawrySdk.language!! throws if no language is set.
                        governoratePickerItems.add(
                            PickerModel(
                                null,
                                if (FawrySdk.language!! == FawrySdk.Languages.ARABIC) gov.nameSecondaryLang else gov.namePrimaryLang,
                                false
                            )
                        )
                    }
                }
                // The loader is dismissed even when the list is null. In that case the picker
                // opens with no items.
                FawryUtils.dismissLoader()
                openOptionsLive.postValue(
                    PickerActivity.OpenOptionsModal(
                        "Governorate",
                        governoratePickerItems
                    )
                )

            }

        })
    }

    /**
     * Wraps the message as an error Resource with code 112 and no data.
     */
    fun showValidationError(string: String) {
        getAddAddressLive().postValue(Resource.error(112, string, null))
    }

    /**
     * Governorate id in, city fetch delegated to getAreas. Any result comes through the
     * repository, not from this method.
     */
    fun getCities(selectedGovtId: Int) {
        shippingRepository.getAreas(selectedGovtId)
    }

    /**
     * City id in, area fetch delegated to getDistricts. Any result comes through the repository,
     * not from this method.
     */
    fun getAreas(selectedCityId: Int) {
        shippingRepository.getDistricts(selectedCityId)
    }
}
