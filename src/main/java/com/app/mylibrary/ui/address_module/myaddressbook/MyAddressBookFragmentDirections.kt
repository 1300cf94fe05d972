/*
 * Builds the navigation actions that leave the address book screen, each giving an action id and a
 * Bundle of arguments for navigation. Callers use the two companion factory functions, which
 * return the private data classes as NavDirections. The private constructor keeps the outer class
 * from being instantiated.
 */
package com.app.mylibrary.ui.address_module.myaddressbook

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.app.mylibrary.R
import com.app.mylibrary.models.ShippingAddress

import java.io.Serializable

class MyAddressBookFragmentDirections private constructor() {
  /**
   * Targets action_to_add_address with only the optional address; a null address is still stored
   * under "addedAddress", so the key is present with a null value.
   */
  private data class ActionToAddAddress(
    val addedAddress: ShippingAddress? = null
  ) : NavDirections {
    override fun getActionId() = R.id.action_to_add_address

    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ShippingAddress::class.java)) {
          result.putParcelable("addedAddress", this.addedAddress as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ShippingAddress::class.java)) {
          result.putSerializable("addedAddress", this.addedAddress as Serializable?)
        }
        return result
      }
  }

  /**
   * Same address handling as ActionToAddAddress, plus previousDestination on a different action
   * id.
   */
  private data class ActionMyAddressBookFragmentToAddAddressPlusFragment3(
    val addedAddress: ShippingAddress? = null,
    val previousDestination: String? = null
  ) : NavDirections {
    override fun getActionId() = R.id.action_myAddressBookFragment_to_addAddressPlusFragment3

    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ShippingAddress::class.java)) {
          result.putParcelable("addedAddress", this.addedAddress as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ShippingAddress::class.java)) {
          result.putSerializable("addedAddress", this.addedAddress as Serializable?)
        }
        // Written even when null, so the key is always present in the bundle.
        result.putString("previousDestination", this.previousDestination)
        return result
      }
  }

  companion object {
    /**
     * Both factories default every argument to null, so they can be called with no arguments; as
     * data classes, two directions with equal arguments compare equal.
     */
    fun actionToAddAddress(addedAddress: ShippingAddress? = null): NavDirections =
        ActionToAddAddress(addedAddress)

    fun actionMyAddressBookFragmentToAddAddressPlusFragment3(addedAddress: ShippingAddress? =
        null, previousDestination: String? = null): NavDirections =
        ActionMyAddressBookFragmentToAddAddressPlusFragment3(addedAddress, previousDestination)
  }
}
