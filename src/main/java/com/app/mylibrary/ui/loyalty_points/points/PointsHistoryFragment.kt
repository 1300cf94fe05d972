/*
 * Inflates the points history layout and keeps the root view in a field.
 */
package com.app.mylibrary.ui.loyalty_points.points

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.app.mylibrary.R
import com.app.mylibrary.ui.loyalty_points.loyality.LoyaltyViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PointsHistoryFragment : Hilt_PointsHistoryFragment() {

    /**
     * viewModels() scopes this instance to this fragment, so it is separate from the
     * LoyaltyViewModel of the other loyalty screens.
     */
    val loyaltyViewModel: LoyaltyViewModel by viewModels()
    lateinit var pointsHistoryFragmentView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        pointsHistoryFragmentView =
            inflater.inflate(R.layout.fragment_points_history, container, false)
        return pointsHistoryFragmentView
    }
}
