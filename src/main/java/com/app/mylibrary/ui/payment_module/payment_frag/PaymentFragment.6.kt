package com.app.mylibrary.ui.payment_module.payment_frag

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.app.mylibrary.FawrySdk
import com.app.mylibrary.R
import com.app.mylibrary.models.CreatePayRefNoResponse
import com.app.mylibrary.models.DeliveryDataModel
import com.app.mylibrary.models.PaymentMethod
import com.app.mylibrary.ui.activities.receipt_activity.ReceiptActivity
import com.app.mylibrary.ui.payment_module.FeesUtils
import com.app.mylibrary.utils.AppConfig
import com.app.mylibrary.utils.AppConstants
import com.app.mylibrary.utils.FawryUtils
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class PaymentFragment : Fragment(), PaymentAdapterCallbacks {

    //----------------------------------- Global Variables----------------------------------------------

    private val gson = Gson()
    private var deliveryDataModel: DeliveryDataModel? = null
    private var loyaltyPoints: Double? = null
    private var loyaltyPointsMonetary: Double? = null
    private var shippingFees: Double? = null
    val paymentViewModel: PaymentViewModel by activityViewModels()
    lateinit var viewRedeemPointView: View
    lateinit var viewAddVoucherView: View
    private var viewPriceBreakdownView: View? = null
    private var totalAmount: String = ""
    private var discountAmount = 0.0
    private var totalAmountAfterItemTax = 0.0
    private var fawryFees = 0.0
    private var totalAmountBeforeLoyalty = 0.0
    private var serviceTax = 0.0

    private fun updateFixedFees(paymentMethod: PaymentMethod?, orderCost: Double?) {
        val locale = Locale(AppConfig.language)
        deliveryDataModel?.let {
            shippingFees = it.shippingFees
        } ?: run {
            shippingFees = 0.0
        }
        //calc total amount after discount, before taxes
        val totalAfterRedeem =
            FawryUtils.totalOfChargeItems
                .plus(
                    FeesUtils.calculateFees(
                        paymentMethod
                    )
                )
                .plus(shippingFees!!)
                .minus(discountAmount)

        totalAmount = String.format(
            locale, "%.2f", FawryUtils.roundDoubleTwoDecimal(
                totalAfterRedeem
                    .minus(loyaltyPointsMonetary!!)
                    .plus(FawryUtils.totalTaxItems)
                    .plus(serviceTax)
            )
        )
        totalAmountBeforeLoyalty = FawryUtils.totalOfChargeItems
            .plus(
                FeesUtils.calculateFees(
                    paymentMethod
                )
            )
            .plus(shippingFees!!)
            .plus(FawryUtils.totalTaxItems)
            .minus(
                discountAmount
            )
        if (totalAmountBeforeLoyalty != loyaltyPointsMonetary) {
            totalAmountAfterItemTax = FawryUtils.totalOfChargeItems
                .plus(
                    FeesUtils.calculateFees(
                        paymentMethod
                    )
                )
                .plus(shippingFees!!)
                .minus(
                    discountAmount
                )
                .minus(loyaltyPointsMonetary!!)
                .plus(FawryUtils.totalTaxItems)
        }

        //calc sub total without tax
        val subTotal = String.format(
            locale, "%.2f", FawryUtils.roundDoubleTwoDecimal(
                FawryUtils.totalOfChargeItems
            )
        )
        val taxAmount = String.format(
            locale, "%.2f", FawryUtils.roundDoubleTwoDecimal(
                FeesUtils.calculateFees(paymentMethod)
            )
        )

        val taxAmount1 = taxAmount

        val taxAmountContainingCurrency = "$taxAmount1 EGP"

        fawryFees =
            FawryUtils.roundDoubleTwoDecimal(FeesUtils.calculateFees(paymentMethod))
        if (viewPriceBreakdownView != null) {
            viewPriceBreakdownView!!.findViewById<TextView>(R.id.tvSubTotal).text =
                "$subTotal EGP"
            viewPriceBreakdownView!!.findViewById<TextView>(R.id.tvDiscountValue).text =
                "$discountAmount EGP"


            val feesDyn =if (paymentMethod != null){
                FeesUtils.getPercentageFees(paymentMethod)}else{0.0}

            viewPriceBreakdownView!!.findViewById<TextView>(R.id.tvItemTaxValue).text =
                "${FawryUtils.totalTaxItems+serviceTax} EGP"

            viewPriceBreakdownView!!.findViewById<TextView>(R.id.tvTaxValue).text =
                "$taxAmountContainingCurrency"
            viewPriceBreakdownView!!.findViewById<TextView>(R.id.tvTotal).text =
                "$totalAmount EGP"
            loyaltyPoints?.let {
                viewPriceBreakdownView!!.findViewById<TextView>(R.id.tvRedeemPoints).text =
                    "$it${getString(R.string.pts)}"
            }

            if(deliveryDataModel == null){
                viewPriceBreakdownView!!.findViewById<LinearLayout>(R.id.deliveryFeesContainer).visibility = View.GONE
            }else{
                viewPriceBreakdownView!!.findViewById<LinearLayout>(R.id.deliveryFeesContainer).visibility = View.VISIBLE
            }
            viewPriceBreakdownView!!.findViewById<TextView>(R.id.tvDeliveryFeesValue).text =
                "${
                    String.format(
                        locale,
                        "%.2f",
                        FawryUtils.roundDoubleTwoDecimal(shippingFees!!.plus(0.0))
                    )
                } EGP"

            //loyalty points covering the whole amount leave nothing to pay
            if (paymentMethod?.code == "Loyalty" && loyaltyPointsMonetary == FawryUtils.roundDoubleTwoDecimal(
                    totalAmountBeforeLoyalty
                )
            ) {
                viewPriceBreakdownView!!.findViewById<TextView>(R.id.tvTotal).text =
                    "0.0 EGP"
            }
        }

    }


    //====================================== onActivityResult=========================================
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConstants.RECEIPT_REQUEST_CODE) {
                requireActivity().finish()
            } else if (requestCode == AppConstants.QR_REQUEST_CODE) {
                requireActivity().finish()
            } else if (requestCode == AppConstants.THREE_DAUTH_REQUEST_CODE) {
            } else if (requestCode == AppConstants.MIGS_REQUEST_CODE) {
                val uri = Uri.parse(data?.getStringExtra("3DS_AUTHENTICATION"))
                val keys: Set<String> = uri.queryParameterNames

                if (uri.getQueryParameter("statusCode") != null && uri.getQueryParameter("statusCode") == "200" && uri.getQueryParameter("referenceNumber") != null && uri.getQueryParameter(
                        "referenceNumber"
                    )!!.isNotEmpty()
                ) {
                    val createResponse = CreatePayRefNoResponse().apply {
                        orderAmount = uri.getQueryParameter("orderAmount")
                        fawryFees = uri.getQueryParameter("fawryFees")!!.toDouble()
                        paymentAmount = uri.getQueryParameter("paymentAmount")
                        referenceNumber = uri.getQueryParameter("referenceNumber")
                        expirationTime = uri.getQueryParameter("paymentTime")
                        shippingFees = this@PaymentFragment.shippingFees ?: 0.0
                        taxes = FawryUtils.totalTaxWithoutAddonsTax + serviceTax
                    }

                    val createResultString = Gson().toJson(createResponse)
                    createResultString?.let {
                        if (FawrySdk.fawryLaunchModel!!.skipReceipt) {
                            requireActivity().onBackPressed()
                        } else {
                            startActivityForResult(
                                Intent(requireActivity(), ReceiptActivity::class.java).putExtra(
                                    "data",
                                    createResultString
                                ).putExtra("discountAmount", discountAmount).putExtra(
                                    "loyaltyPointsMonetary", loyaltyPointsMonetary
                                ).putExtra("serviceTax", serviceTax),
                                AppConstants.RECEIPT_REQUEST_CODE
                            )
                        }
                    }

                } else if (uri.getQueryParameter("statusCode") != null && uri.getQueryParameter("statusCode") != "200") {
                    val statusDescription = uri.getQueryParameter("statusDescription")
                    if (!statusDescription.isNullOrEmpty()) {
                        FawryUtils.makeToast(requireContext(), statusDescription)
                    }
                }
            }
        }
    }

    //====================================== Pay With Redeem Adapter =========================================
    fun viewRedeemPointsInvalidateAll() {
        if (paymentViewModel.redeemExpanded) {
            viewRedeemPointView.findViewById<ImageView>(R.id.ivExpandArrow)
                .setImageResource(R.drawable.ic_up_arrow)
        } else viewRedeemPointView.findViewById<ImageView>(R.id.ivExpandArrow)
            .setImageResource(R.drawable.ic_down_arrow)
        val redeemExpandPref = paymentViewModel.redeemExpandedData.value
        if (redeemExpandPref ?: false) {
            viewRedeemPointView.findViewById<ConstraintLayout>(R.id.clRedeemDetail).visibility =
                View.GONE
        } else {
            viewRedeemPointView.findViewById<ConstraintLayout>(R.id.clRedeemDetail).visibility =
                View.VISIBLE
        }
    }

    //====================================== Pay With Add Voucher Adapter =========================================
    fun viewAddVoucherInvalidateAll() {
        viewAddVoucherView.findViewById<EditText>(R.id.etVoucher)
            .setText(paymentViewModel.couponCode ?: "")
    }


}
