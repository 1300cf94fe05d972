package com.app.mylibrary.ui.payment_module.payment_frag

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.mylibrary.FawrySdk
import com.app.mylibrary.R
import com.app.mylibrary.models.CouponValidationRequest
import com.app.mylibrary.models.CourierResponse
import com.app.mylibrary.models.DeliveryDataModel
import com.app.mylibrary.models.PaymentMethod
import com.app.mylibrary.models.ShippingAddress
import com.app.mylibrary.utils.FawryUtils
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat

@AndroidEntryPoint
class PaymentFragment : BaseFragment(), PaymentAdapterCallbacks {
     private var paymentMethod: PaymentMethod? = null
    lateinit var paymentFragmentView: View
    lateinit var viewRedeemPointView: View
    lateinit var viewAddVoucherView: View
    private var viewPriceBreakdownView: View? = null
    private val gson: Gson = Gson()
    private var shippingAddress: ShippingAddress? = null
    private var deliveryDataModel: DeliveryDataModel? = null

    private var loyaltyPoints: Double? = null
    private var loyaltyPointsMonetary: Double? = null
    private var editableLoyaltyPoints: Double? = null
    private var editableLoyaltyPointsMonetary: Double? = null
     private var couponValidationRequest: CouponValidationRequest? = null
    private var discountAmount = 0.0
     private var totalAmountBeforeLoyalty = 0.0
     private var isRedeemApplied = false
     private var isVoucherApplied = false

    private fun disableRedeem() {
        editableLoyaltyPoints = 0.0
        editableLoyaltyPointsMonetary = 0.0
        loyaltyPoints = editableLoyaltyPoints
        loyaltyPointsMonetary = editableLoyaltyPointsMonetary
        viewPriceBreakdownView?.let {
            (viewPriceBreakdownView!!.findViewById<View>(R.id.tvPointsValue) as TextView).text =
                FawryUtils.convertArabic(
                    String.format(
                        "%.2f",
                        loyaltyPointsMonetary ?: 0.0
                    )
                ).toString() + " EGP"
            (viewPriceBreakdownView!!.findViewById<View>(R.id.redeemedPointsContainer) as LinearLayout).visibility =
                GONE
        }
        isRedeemApplied = false
        viewRedeemPointView.findViewById<EditText>(R.id.etPoints).isEnabled = true
        viewRedeemPointView.findViewById<EditText>(R.id.etPoints).text = null
        viewRedeemPointView.findViewById<ImageView>(R.id.ivApplyReddem)
            .setImageResource(R.drawable.ic_convert_shape)
        if (FawrySdk.launchMode != FawrySdk.LaunchMode.AVL) {
            updateFixedFees(paymentMethod, FawryUtils.getTotalOfChargeItems())
        }
        handleViewIfValueIsZero()
    }

    private fun applyRedeem() {
        loyaltyPoints = editableLoyaltyPoints
        loyaltyPointsMonetary = editableLoyaltyPointsMonetary
        viewPriceBreakdownView?.let {
            (viewPriceBreakdownView!!.findViewById<View>(R.id.tvPointsValue) as TextView).text =
                FawryUtils.convertArabic(
                    String.format(
                        "%.2f",
                        loyaltyPointsMonetary ?: 0.0
                    )
                ).toString() + " EGP"
            (viewPriceBreakdownView!!.findViewById<View>(R.id.redeemedPointsContainer) as LinearLayout).visibility =
                VISIBLE
        }
        isRedeemApplied = true

        viewRedeemPointView.findViewById<EditText>(R.id.etPoints).isEnabled = false
        viewRedeemPointView.findViewById<ImageView>(R.id.ivApplyReddem)
            .setImageResource(R.drawable.ic_delete)
        updateFixedFees(paymentMethod, FawryUtils.getTotalOfChargeItems())
        handleViewIfValueIsZero()

    }

    fun listenViewAddVoucher(){
        viewAddVoucherView.findViewById<ImageView>(R.id.imageView)
            .setOnClickListener(ListenViewAddVoucherListener())

        viewAddVoucherView.findViewById<ImageView>(R.id.ivDeleteVoucher)
            .setOnClickListener {
                handleRemoveVoucher()
            }
    }

    private fun handleRemoveVoucher() {
        discountAmount = 0.0
        viewPriceBreakdownView?.let {
            (viewPriceBreakdownView!!.findViewById<View>(R.id.tvDiscountValue) as TextView).text =
                "$discountAmount EGP"
        }
        isVoucherApplied = false
        couponValidationRequest = null
        viewAddVoucherView.findViewById<TextView>(R.id.tvAppliedVoucher).text = ""
        viewAddVoucherView.findViewById<ConstraintLayout>(R.id.voucherAppliedContainer).visibility =
            View.GONE
        viewAddVoucherView.findViewById<ConstraintLayout>(R.id.voucherInputContainer).visibility =
            View.VISIBLE

        Log.d("hitler", "line 1528")
        updateFixedFees(paymentMethod, FawryUtils.getTotalOfChargeItems())
        handleViewIfValueIsZero()
    }

    fun shippingAddressBundle(): String {
        return gson.toJson(shippingAddress!!)
    }

    fun courierDeliveryBundle(): String {
        if (deliveryDataModel != null) {
            return gson.toJson(deliveryDataModel!!)
        }
        return ""
    }

    // Redeems points for the whole amount and locks the apply button.
    fun handlePaymentWithLoyaltyFullAmnt() {
        viewRedeemPointView.visibility = VISIBLE
        val ivApplyRedeem = viewRedeemPointView.findViewById<ImageView>(R.id.ivApplyReddem)
        getPaymentViewModel().changeRedeemExpand()
        viewRedeemPointView.findViewById<EditText>(R.id.etPoints)
            .setText(FawryUtils.roundDoubleTwoDecimal(totalAmountBeforeLoyalty).toString())
        applyRedeem()
        ivApplyRedeem.isEnabled = false
    }

    fun courierBundle(): String {
        if (deliveryDataModel != null) {
            return gson.toJson(deliveryDataModel!!.code!!)
        } else {
            return ""
        }
    }

    fun getSelectedCourier(couriers: ArrayList<CourierResponse>): CourierResponse? {
        if (couriers.isNotEmpty()) {
            return couriers[0]
        } else return null
    }

    fun showAddressWithoutCourier() {
        paymentFragmentView.findViewById<LinearLayout>(R.id.llAddressHeader)
            .setVisibility(VISIBLE)
        val header = ShippingAddressHeaderFragment.newInstance()
        val bundle = Bundle()
        bundle.putString("shippingAddress", shippingAddressBundle())
        bundle.putString("serviceTypeCode", FawrySdk.fawryLaunchModel?.serviceTypeCode)
        attachFragment(header, bundle, R.id.shippingContainer)
    }

    fun handleScheduledTime() {
        if (FawrySdk.fawryLaunchModel!!.scheduledTime != null) {
            val header = DateAndTimeFragment.newInstance()
            val bundle = Bundle()
            bundle.putString(
                "scheduledTime",
                SimpleDateFormat("EEE dd MMM yyyy hh:mm").format(FawrySdk.fawryLaunchModel!!.scheduledTime)
            )
            attachFragment(header, bundle, R.id.dateContainer)
        }
    }

}
