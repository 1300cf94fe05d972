/*
 * Moves the optional addedAddress argument of the address book screen into and out of a Bundle
 * under the key "addedAddress". toBundle stores it as Parcelable or Serializable, whichever
 * ShippingAddress implements, checked at runtime; fromBundle reads it back, giving null when the
 * key is absent.
 */
package com.app.mylibrary.ui.address_module.myaddressbook

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.app.mylibrary.models.ShippingAddress

import java.io.Serializable

import kotlin.jvm.JvmStatic

data class MyAddressBookFragmentArgs(
    val addedAddress: ShippingAddress? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both is stored as Parcelable; if
        // neither matches, nothing is written and fromBundle returns null.
        if (Parcelable::class.java.isAssignableFrom(ShippingAddress::class.java)) {
            result.putParcelable("addedAddress", this.addedAddress as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ShippingAddress::class.java)) {
            result.putSerializable("addedAddress", this.addedAddress as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyAddressBookFragmentArgs {
            // Setting the class loader lets the bundle unmarshal ShippingAddress objects.
            bundle.classLoader = MyAddressBookFragmentArgs::class.java.classLoader
            val __addedAddress : ShippingAddress?
            if (bundle.containsKey("addedAddress")) {
                if (Parcelable::class.java.isAssignableFrom(ShippingAddress::class.java) ||
                        Serializable::class.java.isAssignableFrom(ShippingAddress::class.java)) {
                    __addedAddress = bundle.get("addedAddress") as ShippingAddress?
                } else {
                    // Reached only when the key is present but ShippingAddress implements neither
                    // interface.
                    throw UnsupportedOperationException(ShippingAddress::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __addedAddress = null
            }
            return MyAddressBookFragmentArgs(__addedAddress)
        }
    }
}
