package com.app.mylibrary.ui.cart_module.cart_frag

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.app.mylibrary.R

/**
 * Navigation actions from CartFragment.
 */
class CartFragmentDirections private constructor() {
    companion object {

        /**
         * Nav to Link Beanos Card bottom sheet.
         */
        fun actionCartFragmentToLinkBeanosCardBottomSheet2(): NavDirections =
            ActionOnlyNavDirections(R.id.action_cartFragment_to_linkBeanosCardBottomSheet2)

    }
}
