/*
 * Builds argument-free NavDirections for the action from loyalty points to voucher creation; the
 * constructor is private, so only the companion factory is usable.
 */
package com.app.mylibrary.ui.loyalty_points

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.app.mylibrary.R

class LoyaltyPointsFragmentDirections private constructor() {
  companion object {
    fun actionLoyaltyPointsFragmentToCreateVoucherFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loyaltyPointsFragment_to_createVoucherFragment)
  }
}
