/*
 * Shows a bottom sheet offering to link a card: the close icon dismisses it, and the link button
 * navigates to the add-card-details destination with a flag in the arguments. Layout is inflated
 * in onCreateView, window flags are set in onActivityCreated, and clicks are wired in
 * onViewCreated.
 */
package com.app.mylibrary.ui.payment_module.payment_frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.fragment.findNavController

import com.app.mylibrary.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class LinkBeanosCardBottomSheet : BottomSheetDialogFragment() {

    lateinit var linkBeanos: View
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        linkBeanos = inflater.inflate(R.layout.bottom_sheet_link_beanos_card, container, false)
        return linkBeanos
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Lets the sheet lay out behind the navigation bar, and turns off fitsSystemWindows on the
        // view three levels up so that container does not pad for system insets.
        linkBeanos.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        (view?.parent?.parent?.parent as View).fitsSystemWindows = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.btn_link_beanos_card)
            .setOnClickListener {
                val bundle = Bundle()
                // The destination can read this flag to tell that it was opened from this sheet.
                bundle.putBoolean("is_from_payment_beanos", true)
                findNavController().navigate(
                    R.id.action_linkBeanosCardBottomSheet_to_addCardDetailsFragment3,
                    bundle
                )
            }
    }

}
