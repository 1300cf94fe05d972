package com.app.mylibrary.ui.dialog_enter_otp

import android.app.Activity
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.app.mylibrary.R

// Asks the shopper for the OTP that confirms the payment
object EnterOtp {

    interface CallBacks {
        fun okayClicked(otp: String)
    }

    fun showDialog(activity: Activity, callBacks: CallBacks) {
        val input = EditText(activity).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.enter_otp)
            .setView(input)
            .setPositiveButton(R.string.ok) { _, _ -> callBacks.okayClicked(input.text.toString()) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
