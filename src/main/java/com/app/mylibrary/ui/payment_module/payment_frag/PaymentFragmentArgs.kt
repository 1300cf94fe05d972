/*
 * Passes one required, non-null string between navigation destinations under the bundle key
 * "address". toBundle writes the value under that key, and fromBundle reads it back. fromBundle
 * throws IllegalArgumentException if the key is missing or its value is null, so a built instance
 * always holds a non-null address.
 */
package com.app.mylibrary.ui.payment_module.payment_frag

import android.os.Bundle
import androidx.navigation.NavArgs

data class PaymentFragmentArgs(val address: String) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("address", this.address)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentFragmentArgs {
            // Sets this class's loader on the bundle before any of its values are read.
            bundle.classLoader = PaymentFragmentArgs::class.java.classLoader
            if (bundle.containsKey("address")) {
                val address: String?  = bundle.getString("address")
                if (address == null) {
                    throw IllegalArgumentException("Argument \"address\" is marked as non-null but was passed a null value.")
                } else {
                    return PaymentFragmentArgs(address)
                }
            } else {
                throw IllegalArgumentException("Required argument \"address\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
