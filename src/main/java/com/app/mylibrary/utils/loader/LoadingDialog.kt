/*
 * Shows and dismisses a transparent, non-cancellable spinner dialog; getLoader returns the single
 * shared instance, so all callers share one dialog.
 */
package com.app.mylibrary.utils.loader

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

// The one progress dialog shown while a request runs
class LoadingDialog private constructor() {
    private var dialog: Dialog? = null

    fun showLoader(context: Context) {
        // A repeated show while one is up does nothing, so dialogs never stack.
        if (isShowing()) return
        dialog = Dialog(context).apply {
            setContentView(ProgressBar(context))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            show()
        }
    }

    fun dismissLoader() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        // Cleared even if already hidden, so the next show builds a fresh dialog.
        dialog = null
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    companion object {
        private val loader = LoadingDialog()

        fun getLoader(): LoadingDialog = loader
    }
}
