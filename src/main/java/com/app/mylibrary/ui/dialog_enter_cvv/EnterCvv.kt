package com.app.mylibrary.ui.dialog_enter_cvv

import android.app.Activity
import com.app.mylibrary.R
import com.app.mylibrary.utils.DialogUtil

// Asks the shopper for the CVV that confirms the payment
object EnterCvv {

    interface CallBacks {
        fun okayClicked(cvv: String)
    }

    fun showDialog(activity: Activity, callBacks: CallBacks) =
        DialogUtil.showCodeDialog(activity, R.string.enter_cvv) { callBacks.okayClicked(it) }
}
