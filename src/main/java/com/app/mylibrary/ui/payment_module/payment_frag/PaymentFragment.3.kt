package com.app.mylibrary.ui.payment_module.payment_frag

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.app.mylibrary.FawrySdk
import com.app.mylibrary.R
import com.app.mylibrary.models.DeliveryDataModel
import com.app.mylibrary.models.PaymentMethod
import com.app.mylibrary.models.WalletAccounts
import com.app.mylibrary.utils.FawryUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PaymentFragment : Hilt_PaymentFragment(), PaymentAdapterCallbacks {

    private var viewPriceBreakdownView: View? = null
    private var adapter: ChoosePaymentAdapter? = null
    private var dataPaymentMethods: ArrayList<PaymentMethod> = arrayListOf()
    private var deliveryDataModel: DeliveryDataModel? = null
    private var loyaltyAccount: WalletAccounts? = null
    private var loyaltyPointsMonetary: Double? = null
    private var shippingFees: Double? = null
    private var discountAmount: Double = 0.0
    private var fawryFees: Double = 0.0
    private var notShowIfZero: Boolean = false
    private var isCustomerHasSDA: Boolean = false
    private var filteredPaymentMethods: ArrayList<PaymentMethod> = arrayListOf()

    private fun handlePaymentMethodsVisibility() {
        if (dataPaymentMethods.isNotEmpty()) {
            if (!isCustomerHasSDA) {
                dataPaymentMethods.removeAll { it.code == "SDA" }
            }
            if (loyaltyAccount == null) {
                dataPaymentMethods.removeAll { it.code == "LOYALTY" }
            }
            adapter?.updateList(dataPaymentMethods)
        }
    }

    private fun handleViewIfValueIsZero() {
        viewPriceBreakdownView?.let {
            if ((shippingFees ?: 0.0) <= 0 && this.notShowIfZero) {
                it.findViewById<LinearLayout>(R.id.deliveryFeesContainer).visibility = View.GONE
            } else {
                it.findViewById<LinearLayout>(R.id.deliveryFeesContainer).visibility = View.VISIBLE
            }
            if (discountAmount <= 0 && this.notShowIfZero) {
                it.findViewById<LinearLayout>(R.id.discountContainer).visibility = View.GONE
            } else {
                it.findViewById<LinearLayout>(R.id.discountContainer).visibility = View.VISIBLE
            }
            if (FawryUtils.totalTaxItems <= 0 && this.notShowIfZero) {
                it.findViewById<LinearLayout>(R.id.itemTaxesContainer).visibility = View.GONE
            } else {
                it.findViewById<LinearLayout>(R.id.itemTaxesContainer).visibility = View.VISIBLE
            }
            if (fawryFees <= 0.0 && this.notShowIfZero) {
                it.findViewById<LinearLayout>(R.id.fawryFeesContainer).visibility = View.GONE
            } else {
                it.findViewById<LinearLayout>(R.id.fawryFeesContainer).visibility = View.VISIBLE
            }
            if ((loyaltyPointsMonetary ?: 0.0) <= 0.0 && this.notShowIfZero) {
                it.findViewById<LinearLayout>(R.id.redeemedPointsContainer).visibility =
                    View.GONE
            } else {
                it.findViewById<LinearLayout>(R.id.redeemedPointsContainer).visibility =
                    View.VISIBLE
            }
        }
    }

    private fun handleBranchAndServiceTypeView() {
        viewPriceBreakdownView?.let {
            val tvBranch = it.findViewById<TextView>(R.id.tvBranch)
            val tvServiceType = it.findViewById<TextView>(R.id.tvServiceType)
            val serviceTypeContainer = it.findViewById<LinearLayout>(R.id.serviceTypeContainer)
            val branchContainer = it.findViewById<LinearLayout>(R.id.branchContainer)

        }
        if (FawrySdk.fawryLaunchModel?.branchName != null) {
            requireView().findViewById<FrameLayout>(R.id.branchContainer).visibility = View.VISIBLE
            viewPriceBreakdownView!!.findViewById<TextView>(R.id.tvBranch).text =
                FawrySdk.fawryLaunchModel?.branchName!!
        }
        if (FawrySdk.launchMode == FawrySdk.LaunchMode.ANONYMOUS ||
            FawrySdk.launchMode ==
            FawrySdk.LaunchMode.LOGIN_FOR_ANONYMOUS ||
            FawrySdk.launchMode ==
            FawrySdk.LaunchMode.AVL
        ) {
            requireView().findViewById<FrameLayout>(R.id.branchContainer).visibility = View.GONE
        }
        if (FawrySdk.fawryLaunchModel?.serviceTypeCode.equals("DELIVERY")) {
            viewPriceBreakdownView!!.findViewById<TextView>(R.id.deliveryFeesLabel).text =
                requireActivity().getText(R.string.STR_DELIVERY_FEES)
        } else if (FawrySdk.fawryLaunchModel?.serviceTypeCode.equals("PICKUP")) {
            viewPriceBreakdownView!!.findViewById<TextView>(R.id.deliveryFeesLabel).text =
                requireActivity().getText(R.string.STR_PICKUP_FEES)
        } else {
            viewPriceBreakdownView!!.findViewById<TextView>(R.id.deliveryFeesLabel).text =
                requireActivity().getText(R.string.dinning_in_fees)
        }
        if (deliveryDataModel != null) {
            viewPriceBreakdownView!!.findViewById<LinearLayout>(R.id.deliveryFeesContainer).visibility =
                View.VISIBLE
            viewPriceBreakdownView!!.findViewById<TextView>(R.id.tvDeliveryFeesValue).text =
                deliveryDataModel!!.shippingFees.toString()
        }

    }

    override fun onDestroy() {
        paymentViewModel.onActivityDestroyed()
        super.onDestroy()
    }
}
