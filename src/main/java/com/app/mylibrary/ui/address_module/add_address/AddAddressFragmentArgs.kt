/*
 * Passes an optional shipping address between screens as a navigation argument, stored in a Bundle
 * under the "addedAddress" key. toBundle checks at runtime whether the address class is Parcelable
 * or Serializable and stores it that way. fromBundle repeats the same check when reading, and
 * returns null when the key is absent.
 */
package com.app.mylibrary.ui.address_module.add_address

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.app.mylibrary.models.ShippingAddress
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class AddAddressFragmentArgs(
  val addedAddress: ShippingAddress? = null
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // If the class implements neither interface, nothing is written, so fromBundle later finds no
    // key and yields null.
    if (Parcelable::class.java.isAssignableFrom(ShippingAddress::class.java)) {
      result.putParcelable("addedAddress", this.addedAddress as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ShippingAddress::class.java)) {
      result.putSerializable("addedAddress", this.addedAddress as Serializable?)
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AddAddressFragmentArgs {
      // The class loader is set before reading so that a stored Parcelable address can be rebuilt
      // with this module's classes.
      bundle.classLoader = AddAddressFragmentArgs::class.java.classLoader
      val __addedAddress : ShippingAddress?
      if (bundle.containsKey("addedAddress")) {
        if (Parcelable::class.java.isAssignableFrom(ShippingAddress::class.java) ||
            Serializable::class.java.isAssignableFrom(ShippingAddress::class.java)) {
          __addedAddress = bundle.get("addedAddress") as ShippingAddress?
        } else {
          throw UnsupportedOperationException(ShippingAddress::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __addedAddress = null
      }
      return AddAddressFragmentArgs(__addedAddress)
    }
  }
}
