/*
 * Chooses the navigation graph resource the SDK host loads for each launch mode. Several modes
 * share one graph: AVL, PAYMENT and ANONYMOUS all resolve to payment_nav.
 */
package com.app.mylibrary.utils

import com.app.mylibrary.FawrySdk.LaunchMode
import com.app.mylibrary.FawrySdk.LaunchMode.*
import com.app.mylibrary.R

class NavHostFactory {

    companion object {
        fun getSuitableNavGraph(launchMode: LaunchMode): Int {
            // The when covers every LaunchMode with no else branch, so a new enum value without a
            // case here fails to compile instead of silently getting a default graph.
            // CHOOSE_DELIVERY_LOCATION and ADDRESS_SHIPPING map to two different resources,
            // add_address_navg and add_address_nav.
            val resId = when (launchMode) {
                AVL -> R.navigation.payment_nav
                LOGIN -> R.navigation.main_nav
                PAYMENT -> R.navigation.payment_nav
                MANAGE_ADDRESS -> R.navigation.manage_address
                SELECT_ADDRESS -> R.navigation.select_address_nav
                MANAGE_CARDS -> R.navigation.manage_cards_nav
                CART_DETAIL -> R.navigation.cart_navigation
                CHOOSE_DELIVERY_LOCATION -> R.navigation.add_address_navg
                LOYALTY_POINTS -> R.navigation.loyalty_points_nav
                CREATE_VOUCHER -> R.navigation.create_voucher_nav
                CHOSEN_ADDRESS -> R.navigation.chosen_address_nav
                ADDRESS_SHIPPING -> R.navigation.add_address_nav
                ANONYMOUS -> R.navigation.payment_nav
                LOGIN_FOR_ANONYMOUS -> R.navigation.login_anonymous_payment_nav
            }
            return resId
        }
    }
}
