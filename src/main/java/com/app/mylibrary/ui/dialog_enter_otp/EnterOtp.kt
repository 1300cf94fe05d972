package com.app.mylibrary.ui.dialog_enter_otp

import android.app.Activity
import com.app.mylibrary.R
import com.app.mylibrary.utils.DialogUtil

// Asks the shopper for the OTP that confirms the payment
object EnterOtp {

    interface CallBacks {
        fun okayClicked(otp: String)
    }

    fun showDialog(activity: Activity, callBacks: CallBacks) =
        DialogUtil.showCodeDialog(activity, R.string.enter_otp) { callBacks.okayClicked(it) }
}
