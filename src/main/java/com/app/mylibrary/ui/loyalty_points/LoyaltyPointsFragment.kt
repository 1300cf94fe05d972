/*
 * Loyalty points screen whose create-voucher button opens the voucher creation screen through the
 * navigation controller found from the fragment's root view.
 */
package com.app.mylibrary.ui.loyalty_points

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import com.app.mylibrary.R
import com.app.mylibrary.ui.loyalty_points.loyality.LoyaltyViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoyaltyPointsFragment : Hilt_LoyaltyPointsFragment() {

    /**
     * viewModels() ties this view model to this fragment alone, so it is not shared with the
     * history screens.
     */
    val loyaltyViewModel: LoyaltyViewModel by viewModels()
    /**
     * Assigned in onCreateView; reading it before then throws, so only onViewCreated and the click
     * handler, which run later, use it.
     */
    lateinit var loyaltyPointsFragmentView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        loyaltyPointsFragmentView =
            inflater.inflate(R.layout.fragment_loyalty_points, container, false)
        return loyaltyPointsFragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loyaltyPointsFragmentView.findViewById<TextView>(R.id.btnCreateVoucher).setOnClickListener {
            Navigation.findNavController(loyaltyPointsFragmentView)
                .navigate(LoyaltyPointsFragmentDirections.actionLoyaltyPointsFragmentToCreateVoucherFragment())
        }
    }
}
