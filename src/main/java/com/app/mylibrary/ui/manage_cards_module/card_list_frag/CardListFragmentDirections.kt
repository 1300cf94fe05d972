/*
 * Provides the navigation action from the card list screen to the add-card details screen.
 */
package com.app.mylibrary.ui.manage_cards_module.card_list_frag

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.app.mylibrary.R

class CardListFragmentDirections private constructor() {
    companion object {
        /**
         * Carries no arguments, only the action id.
         */
        fun actionCardListToAddCardDetails(): NavDirections =
            ActionOnlyNavDirections(R.id.action_cardList_to_addCardDetails)
    }
}
