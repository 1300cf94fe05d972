/*
 * Inflates the vouchers history layout and keeps the root view in a field for later lookups.
 */
package com.app.mylibrary.ui.loyalty_points.voucher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.app.mylibrary.R
import com.app.mylibrary.ui.loyalty_points.loyality.LoyaltyViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VouchersHistoryFragment : Hilt_VouchersHistoryFragment() {

    /**
     * Scoped by viewModels() to this fragment, so this LoyaltyViewModel is its own and not the one
     * other loyalty screens hold.
     */
    val loyaltyViewModel: LoyaltyViewModel by viewModels()
    lateinit var vouchersHistoryFragmentView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vouchersHistoryFragmentView =
            inflater.inflate(R.layout.fragment_vouchers_history, container, false)
        return vouchersHistoryFragmentView
    }
}
