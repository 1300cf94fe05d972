package com.app.mylibrary.ui.payment_module.payment_frag

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.app.mylibrary.R
import com.app.mylibrary.models.WalletAccounts
import com.app.mylibrary.utils.FawryUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PaymentFragment : Fragment(), PaymentAdapterCallbacks {

    lateinit var viewRedeemPointView: View

    var viewPriceBreakdownView: View? = null
    var loyaltyAccount: WalletAccounts? = null
    var editableLoyaltyPoints: Double? = null
    var editableLoyaltyPointsMonetary: Double? = null

    /*
     * Wires the loyalty points redemption view: the expand arrow, the apply button,
     * and the points input that recalculates the redeemable amount and the remaining balance.
     */
    fun listenViewRedeemPoints() {
        viewRedeemPointView.findViewById<ImageView>(R.id.ivExpandArrow).setOnClickListener {

            paymentViewModel.changeRedeemExpand()

        }

        viewRedeemPointView.findViewById<ImageView>(R.id.ivApplyReddem).setOnClickListener(
            ApplyRedeemClickListener(this)
        )



        val etPoints = viewRedeemPointView.findViewById<EditText>(R.id.etPoints)

        etPoints.afterTextChanged {
            if (it.isEmpty()) {
                viewRedeemPointView.findViewById<TextView>(R.id.tvEgpValue).text =
                    "0.0 ${getString(R.string.points)}"
            } else {
                editableLoyaltyPointsMonetary = it.toDouble()
                val balance = loyaltyAccount?.balance ?: 1.0
                // monetary value of a single point
                val basicRedemptionPercentage =
                    loyaltyAccount?.let { account -> account.monetaryValue?.div(balance) } ?: 0.0
                editableLoyaltyPoints =
                    it.toDouble() / basicRedemptionPercentage

                viewPriceBreakdownView!!.findViewById<TextView>(R.id.tvRedeemPoints).text =
                    "${editableLoyaltyPoints}${getString(R.string.pts)}"


                if (editableLoyaltyPoints!! < (loyaltyAccount?.minRedemptionPoints
                        ?: 0.0)
                ) {

                    viewRedeemPointView.findViewById<TextView>(R.id.tvRedeemError).text =
                        requireContext().getText(R.string.please_enter_correct_amount_min)
                    viewRedeemPointView.findViewById<TextView>(R.id.tvRedeemError).visibility = View.VISIBLE


                } else {

                    if (it.toDouble() <= (loyaltyAccount?.monetaryValue ?: 0.0)) {
                        if (it.toDouble() == (loyaltyAccount?.monetaryValue ?: 0.0)) {

                            viewRedeemPointView.findViewById<TextView>(R.id.tvRedeemError).text =
                                requireContext().getText(R.string.you_entered_max)
                            viewRedeemPointView.findViewById<TextView>(R.id.tvRedeemError).visibility = View.VISIBLE

                        } else {

                            viewRedeemPointView.findViewById<TextView>(R.id.tvRedeemError).visibility = View.GONE

                        }

                        viewRedeemPointView.findViewById<TextView>(R.id.tvEgpValue).text =
                            "${
                                FawryUtils.convertArabic(
                                    String.format(
                                        "%.2f",
                                        (it.toDouble()) / basicRedemptionPercentage
                                    )
                                )
                            } ${getString(R.string.points)}"
                    } else {
                        editableLoyaltyPoints = loyaltyAccount?.balance ?: 0.0
                        editableLoyaltyPointsMonetary = loyaltyAccount?.monetaryValue ?: 0.0

                        viewRedeemPointView.findViewById<TextView>(R.id.tvRedeemError).text =
                            requireContext().getText(R.string.please_enter_correct_amount_max)
                        viewRedeemPointView.findViewById<TextView>(R.id.tvRedeemError).visibility = View.VISIBLE
                        viewRedeemPointView.findViewById<EditText>(R.id.etPoints).setText(
                            "${
                                loyaltyAccount?.monetaryValue ?: 0.0
                            }"
                        )
                        viewRedeemPointView.findViewById<TextView>(R.id.tvEgpValue).text =
                            "${loyaltyAccount?.balance ?: 0.0} ${getString(R.string.points)}"
                    }
                }
            }

            val remainingPoints = (loyaltyAccount?.balance ?: 0.0) - (editableLoyaltyPoints!!)
            val remainingMonetary = (loyaltyAccount?.monetaryValue
                ?: 0.0) - (editableLoyaltyPointsMonetary!!)

            viewRedeemPointView.findViewById<TextView>(R.id.remainingRedeemPoints).text =
                "${requireContext().getText(R.string.remaining_pnts)} ${
                    FawryUtils.convertArabic(
                        String.format(
                            "%.2f",
                            remainingMonetary
                        )
                    )
                } ${requireContext().getText(R.string.egp)} = ${
                    FawryUtils.convertArabic(
                        String.format(
                            "%.2f",
                            remainingPoints
                        )
                    )
                } ${requireContext().getText(R.string.points)}"
        }
    }

}
