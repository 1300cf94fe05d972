package com.app.mylibrary.ui.manage_cards_module.card_list_frag

import android.content.Context
import androidx.annotation.ColorRes

// The button shown under a swiped list row, and what it does when tapped
class SwipeHelper {

    class UnderlayButton(
        val context: Context,
        val text: String,
        val textSize: Float,
        @ColorRes val color: Int,
        val clickListener: UnderlayButtonClickListener
    )

    interface UnderlayButtonClickListener {
        fun onClick()
    }
}
