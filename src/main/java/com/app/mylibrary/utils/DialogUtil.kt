package com.app.mylibrary.utils

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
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
}
