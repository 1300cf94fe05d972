/*
 * Shows a redeem-points panel whose arrow asks PaymentViewModel to toggle expansion. onCreateView
 * inflates the layout, wires the arrow click and returns the view. The click only changes
 * view-model state. The arrow icon and detail section are redrawn only when
 * viewRedeemPointsInvalidateAll is called.
 */
package com.app.mylibrary.ui.payment_module.payment_frag.redeem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.app.mylibrary.R
import com.app.mylibrary.ui.payment_module.payment_frag.PaymentViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RedeemPointsFragment : Hilt_RedeemPointsFragment() {
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var redeemPointsFragmentView: View
    /**
     * viewModels() scopes this to the fragment itself, so the expansion state lives in this
     * fragment's own instance.
     */
    private val paymentViewModel by viewModels<PaymentViewModel>()

    companion object {
        fun newInstance() = RedeemPointsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager attaches the returned view itself.
        redeemPointsFragmentView = inflater.inflate(R.layout.view_redeem_points, container, false)
        listenViewRedeemPoints()
        initViewData()

        return redeemPointsFragmentView
    }

    private fun initViewData() {
    }

    fun listenViewRedeemPoints() {
        // Called from onCreateView, before the fragment's view is attached
        redeemPointsFragmentView.findViewById<ImageView>(R.id.ivExpandArrow).setOnClickListener {
            paymentViewModel.changeRedeemExpand()
        }
    }

    /**
     * requireView throws IllegalStateException if this runs before onCreateView returns or after
     * the view is destroyed.
     */
    fun viewRedeemPointsInvalidateAll() {
        // The arrow icon follows redeemExpanded: the up arrow when true, the down arrow when
        // false.
        if (paymentViewModel.redeemExpanded) {
            requireView().findViewById<ImageView>(R.id.ivExpandArrow)
                .setBackgroundResource(R.drawable.ic_up_arrow)
        } else {
            requireView().findViewById<ImageView>(R.id.ivExpandArrow)
                .setBackgroundResource(R.drawable.ic_down_arrow)
        }

        // A null LiveData value counts as collapsed, so the detail section stays GONE until the
        // value is true.
        if (paymentViewModel.redeemExpandedData.value ?: false) {
            requireView().findViewById<ConstraintLayout>(R.id.clRedeemDetail).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.clRedeemDetail).visibility =
                View.GONE
        }
    }

}
