/*
 * Serves the saved-addresses screen by passing through the repository's address and courier
 * LiveData and forwarding fetch requests to it. getCourier reads the global launch model, turns
 * each charge item into a map, adds the language, merchant, service type, branch and order total,
 * and hands that map to the repository. Courier results then arrive through the LiveData that
 * getCourierLiveData returns, not as a return value.
 */
package com.app.mylibrary.ui.address_module.saved_addresses

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.app.mylibrary.FawrySdk
import com.app.mylibrary.models.CourierResponse
import com.app.mylibrary.models.ShippingAddress
import com.app.mylibrary.utils.FawryUtils
import com.app.mylibrary.utils.Resource

class SavedAddressesViewModel @ViewModelInject constructor(
    val savedAddressesRepository: SavedAddressesRepository,
) : ViewModel() {

    fun getAddressLiveData(): MutableLiveData<Resource<ArrayList<ShippingAddress>>> {
        return savedAddressesRepository.getAddressListLive
    }

    fun getCourierLiveData(): MutableLiveData<Resource<ArrayList<CourierResponse>>> {
        return savedAddressesRepository.getCourierListLive
    }

    fun fetchSavedAddresses() {
        savedAddressesRepository.fetchAddresses()
    }

    /**
     * governorateCode may be null except when the service type is "DELIVERY", where the !! below
     * throws on null.
     */
    fun getCourier(governorateCode: String?) {
        val getCourierMap = HashMap<String, Any?>()

        //ChargeItems
        val chargeItemsList =  ArrayList<HashMap<String, Any?>>()
        // Throws if the launch model or its chargeItems are null; each item's price is formatted
        // to two decimals before convertArabic, so 12.5 becomes "12.50".
        FawrySdk.fawryLaunchModel?.chargeItems!!.forEach {
            val chargeItem = hashMapOf<String ,Any?>(
                "itemId" to it.fawryItemId,
                "description" to it.fawryItemDescription,
                "price" to FawryUtils.convertArabic(
                    String.format(
                        "%.2f",
                        it.fawryItemPrice!!.toDouble()
                    )
                ),
                "quantity" to it.fawryItemQuantity,
                "variantCode" to it.fawryItemVariantCode,
                "imageUrl" to it.fawryItemImageUrl,
                "specialRequest" to it.fawryItemSpecialRequest,
                "addons" to FawryUtils.getAddonsItemsWithoutTax(it.fawryItemAddons)
            )
            chargeItemsList.add(chargeItem)
        }



        getCourierMap.apply {
            // Any language other than ENGLISH is sent as "AR_GB".
            put("language", if(FawrySdk.language == FawrySdk.Languages.ENGLISH) "EN_GB" else "AR_GB")
            // Throws if the launch model or its merchant model is missing.
            put("merchantAccountNumber", FawrySdk.fawryLaunchModel?.launchMerchantModel?.merchantCode!!)
            FawrySdk.fawryLaunchModel?.serviceTypeCode?.let {
                put("serviceTypeCode", it)
            }
            // A null serviceTypeCode compares unequal here, and the match is case-sensitive, so
            // only exactly "DELIVERY" adds governorateCode.
            if(FawrySdk.fawryLaunchModel?.serviceTypeCode.equals("DELIVERY"))
                put("governorateCode", governorateCode!!)
            put("billItems",chargeItemsList)
            FawrySdk.fawryLaunchModel?.branchCode?.let {
                put("branchCode", it)
            }
            put("orderAmount",
                FawryUtils.getTotalChargeItemsWithOriginalPrice())
        }

        savedAddressesRepository.getCourier(getCourierMap)
    }
}
