package com.app.mylibrary.utils

import android.app.Activity
import androidx.appcompat.app.AlertDialog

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
        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(shouldShowNo)
            .setPositiveButton(yesTxt) { _, _ -> onYesCallback() }
        if (shouldShowNo) {
            builder.setNegativeButton(noTxt ?: activity.getString(android.R.string.cancel), null)
        }
        builder.show()
    }
}
