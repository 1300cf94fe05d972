package com.app.mylibrary.ui.payment_module.payment_frag

import android.content.Context
import android.widget.ArrayAdapter
import com.app.mylibrary.R
import com.app.mylibrary.models.CardDetail

// The customer's saved cards (card tokens) as the saved-cards spinner lists them
class SavedCardsAdapter(
    context: Context,
    val cards: MutableList<CardDetail>?,
    val paymentFragment: PaymentFragment
) : ArrayAdapter<String>(
    context,
    R.layout.spinner_item,
    cards.orEmpty().map { context.getString(R.string.xxxx) + " " + it.lastFourDigits }
)
