/*
 * Builds argument-free NavDirections for the action from voucher creation to loyalty points; the
 * constructor is private, so only the companion factory is usable.
 */
package com.app.mylibrary.ui.loyalty_points

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.app.mylibrary.R

class CreateVoucherFragmentDirections private constructor() {
  companion object {
    fun actionCreateVoucherFragmentToLoyaltyPointsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_createVoucherFragment_to_loyaltyPointsFragment)
  }
}
