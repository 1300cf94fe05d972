/*
 * Passes calls straight to AddressRepository and exposes that repository's LiveData objects.
 * Results come back through those streams rather than as return values. Because the LiveData
 * objects belong to the repository, their lifetime and any sharing follow the repository's scope,
 * not this view model's.
 */
package com.app.mylibrary.ui.address_module.myaddressbook

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.app.mylibrary.models.ShippingAddress
import com.app.mylibrary.ui.address_module.add_address.AddressRepository
import com.app.mylibrary.utils.Resource

import okhttp3.ResponseBody

class MyAddressBookViewModel @ViewModelInject constructor(
    private val addressRepository: AddressRepository
) : ViewModel() {

    val addressListLive: LiveData<Resource<ArrayList<ShippingAddress>>> =
        addressRepository.getAddressListLive
    val deleteAddressLive: LiveData<Resource<ResponseBody>> = addressRepository.deleteAddressLive

    fun getAddressList() {
        addressRepository.getAddressList()
    }

    fun deleteAddress(id: Int) {
        addressRepository.deleteAddress(id)
    }
}
