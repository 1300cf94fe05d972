package com.app.mylibrary.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.mylibrary.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

// Asks to confirm a delete; the delete button calls back and closes the sheet. The defaults give the
// no-argument constructor the fragment manager recreates it with; recreated without a callback, it closes.
class DeleteBottomSheet(
    val message: String = "",
    val deleteText: String = "",
    val callback: DeleteCallback? = null
) : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.bottom_sheet_delete, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here also means the listener below is set only with a non-null callback.
        if (callback == null) {
            dismiss()
            return
        }
        view.findViewById<TextView>(R.id.tvMessage).text = message
        view.findViewById<TextView>(R.id.btnDelete).text = deleteText
        view.findViewById<TextView>(R.id.btnDelete).setOnClickListener {
            // The callback runs before dismiss, while the sheet is still attached.
            callback.onDeleteClicked()
            dismiss()
        }
    }

    interface DeleteCallback {
        fun onDeleteClicked()
    }
}
