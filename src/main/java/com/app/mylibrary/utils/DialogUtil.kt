/*
 * Builds the app's prompts: an alert with a confirm button and an optional cancel button, a delete
 * confirmation bottom sheet, and a numeric code prompt. Each shows at once and reports the answer
 * through the callback it is given.
 */
package com.app.mylibrary.utils

import android.app.Activity
import android.text.InputType
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.app.mylibrary.R
import com.app.mylibrary.ui.common.DeleteBottomSheet

object DialogUtil {
    fun showYesNoDialog(
        activity: Activity,
        title: String? = null,
        message: String,
        yesTxt: String,
        noTxt: String? = null,
        onYesCallback: () -> Unit,
        shouldShowNo: Boolean = true
    ) {
        // setCancelable follows shouldShowNo: with no cancel button, back presses and outside taps
        // don't close the dialog, so the positive button is the only way out.
        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(shouldShowNo)
            .setPositiveButton(yesTxt) { _, _ -> onYesCallback() }
        if (shouldShowNo) {
            // A null noTxt falls back to the platform's cancel text; the null listener just closes
            // the dialog.
            builder.setNegativeButton(noTxt ?: activity.getString(android.R.string.cancel), null)
        }
        builder.show()
    }

    // Asks in a bottom sheet before deleting; the callback runs when the shopper confirms
    fun deleteConfirmationDialog(
        activity: Activity,
        message: String,
        deleteText: String,
        callback: DeleteBottomSheet.DeleteCallback,
        fragmentManager: FragmentManager
    ) {
        DeleteBottomSheet(message, deleteText, callback)
            .show(fragmentManager, DeleteBottomSheet::class.java.simpleName)
    }

    // Asks for a numeric code (an OTP, a CVV) and hands what was typed to onOkay
    fun showCodeDialog(activity: Activity, @StringRes title: Int, onOkay: (String) -> Unit) {
        val input = EditText(activity).apply {
            // Numeric keyboard; the typed digits are masked.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setView(input)
            .setPositiveButton(R.string.ok) { _, _ -> onOkay(input.text.toString()) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
