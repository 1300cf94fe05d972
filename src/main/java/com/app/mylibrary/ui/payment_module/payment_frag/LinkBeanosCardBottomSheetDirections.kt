package com.app.mylibrary.ui.payment_module.payment_frag

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.app.mylibrary.R

/**
 * Builds argument-free NavDirections for the sheet's two actions; the private constructor leaves
 * only the companion functions usable.
 */
class LinkBeanosCardBottomSheetDirections private constructor() {
    companion object {
        fun actionLinkBeanosCardBottomSheetToPaymentFragment():
                NavDirections = ActionOnlyNavDirections(R.id.action_linkBeanosCardBottomSheet_to_paymentFragment)

        /**
         * Carries no arguments, unlike the sheet's own navigate call, which adds
         * is_from_payment_beanos.
         */
        fun actionLinkBeanosCardBottomSheetToAddCardDetailsFragment3():
                NavDirections = ActionOnlyNavDirections(R.id.action_linkBeanosCardBottomSheet_to_addCardDetailsFragment3)
    }
}
