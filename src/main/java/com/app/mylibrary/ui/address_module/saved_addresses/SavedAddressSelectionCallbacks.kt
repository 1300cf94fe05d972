/*
 * Reacts to taps in the saved-address list by marking exactly one address as selected, recording
 * its index, clearing any earlier delivery choice and requesting couriers for its governorate
 * code; a chosen delivery type is stored on the fragment.
 */
package com.app.mylibrary.ui.address_module.saved_addresses

import com.app.mylibrary.models.DeliveryDataModel

class SavedAddressSelectionCallbacks(private val fragment: SavedAddressesFragment): SavedAddressesAdapter.ClickCallBacks {
    override fun itemSelected(pos: Int) {
        fragment.apply {
            for (address in otherShippingAddressesList) {
                address.selected = false
            }
            otherShippingAddressesList[pos].selected = true
            selectedPosition=pos
            deliveryDataModel=null
            savedAddressesViewModel.getCourier(otherShippingAddressesList[pos]?.governorate?.code)
            savedAddressesAdapter.notifyDataSetChanged()
        }
    }

    override fun itemCourierDeliveryTypeSelected(deliveryDataModel: DeliveryDataModel) {
        fragment.deliveryDataModel=deliveryDataModel
    }
}
