package com.app.mylibrary.ui.payment_module.payment_frag

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.app.mylibrary.FawrySdk
import com.app.mylibrary.R
import com.app.mylibrary.models.CourierResponse
import com.app.mylibrary.models.CustomProperties
import com.app.mylibrary.models.ExtraBillingAccKeys
import com.app.mylibrary.models.InstallmentPlanModel
import com.app.mylibrary.models.PaymentMethod
import com.app.mylibrary.models.ShippingAddress
import com.app.mylibrary.ui.address_module.saved_addresses.SavedAddressesViewModel
import com.app.mylibrary.ui.loyalty_points.loyality.LoyaltyViewModel
import com.app.mylibrary.utils.AppConfig
import com.app.mylibrary.utils.FawryUtils
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class PaymentFragment : Hilt_PaymentFragment(), PaymentAdapterCallbacks {

    private var viewUserDataView: View? = null
    private var viewPriceBreakdownView: View? = null

    private val paymentViewModel: PaymentViewModel by viewModels()
    private val loyaltyViewModel: LoyaltyViewModel by viewModels()
    private val savedAddressesViewModel: SavedAddressesViewModel by viewModels()


    private var selectedCourier: CourierResponse = CourierResponse()

    private val gson = Gson()

    private var data = ArrayList<InstallmentPlanModel>()
    private var dataPaymentMethods = ArrayList<PaymentMethod>()

    private var shippingAddress: ShippingAddress? = null

    private var isServiceTypeCode = false

    private var loyaltyPoints: Double? = 0.0
    private var loyaltyPointsMonetary: Double? = 0.0

    private var editableLoyaltyPoints: Double? = 0.0
    private var editableLoyaltyPointsMonetary: Double? = 0.0

    private var totalAmount: String = "0.0"
    private var fawryFees: Double = 0.0
    private var notShowIfZero: Boolean = true

    private var filteredPaymentMethods: ArrayList<PaymentMethod> = ArrayList()

    private var customProperties: ArrayList<CustomProperties>? = null
    private var extraBillingAccKeys : ArrayList<ExtraBillingAccKeys>? = null

    private var transferAmountForAVL = 0.0
    private var transactionPurpose: String? = null
    private var isAmntForAVLApplied:Boolean = false

    fun fireCourierRequest()
    {
        if(FawrySdk.fawryLaunchModel!!.shippingAddress != null) {
            if (FawrySdk.fawryLaunchModel!!.shippingAddress?.governorate?.code != null) {
                isServiceTypeCode = true
                shippingAddress = FawrySdk.fawryLaunchModel!!.shippingAddress
                if (FawrySdk.fawryLaunchModel!!.serviceTypeCode.equals("DELIVERY")) {

                    savedAddressesViewModel.getCourier(
                        FawrySdk.fawryLaunchModel!!.shippingAddress?.governorate?.code
                    )

                } else {
                    showAddressWithoutCourier()
                }
            }
        }
        if (FawrySdk.fawryLaunchModel!!.serviceTypeCode.equals("PICKUP") ||
            FawrySdk.fawryLaunchModel!!.serviceTypeCode.equals("DINING_IN")
        ) {
            savedAddressesViewModel.getCourier(
                null
            )
        }
    }

    fun setUserDataForAVL()
    {
        viewUserDataView?.apply {
            val transactionPurposesSpinner = this@PaymentFragment.view!!.findViewById<Spinner>(R.id.transactionPurposesSpinner)

            // Get the selected item from the Spinner
            transactionPurpose = transactionPurposesSpinner.selectedItem.toString()
            customProperties = arrayListOf(
                CustomProperties(
                    name = "senderName",
                    value = findViewById<EditText>(R.id.etSenderName).text.toString()
                ),
                CustomProperties(
                    name = "transactionPurpose",
                    value = transactionPurpose.toString()
                ),

                CustomProperties(
                    name = "beneficiaryName",
                    value = FawrySdk.fawryLaunchModel?.beneficiaryName.toString()
                ),
                CustomProperties(
                    name = "beneficiaryWalletNumber",
                    value = FawrySdk.fawryLaunchModel?.beneficiaryWalletNumber.toString()
                ),
            )
        }
        extraBillingAccKeys = arrayListOf()
    }

    fun applyAmntForAvl()
    {

        viewUserDataView?.apply {
            val etAmount = findViewById<EditText>(R.id.etAmount)
            val ivApplyAmountForAVL = findViewById<ImageView>(R.id.ivApplyAmountForAVL)
            if (!etAmount.text.isBlank() && etAmount.text.isNotEmpty()){
                transferAmountForAVL = etAmount.text.toString().toDouble()
                ivApplyAmountForAVL.setImageResource(R.drawable.ic_delete)
                isAmntForAVLApplied = true;
                // Disable the EditText
                etAmount.isEnabled = false;
            }
        }
    }

    fun cancelAmntForAvl()
    {
        transferAmountForAVL = 0.0
        viewUserDataView?.apply {
            val etAmount = findViewById<EditText>(R.id.etAmount)
            val ivApplyAmountForAVL = findViewById<ImageView>(R.id.ivApplyAmountForAVL)
            if (etAmount.text.isNotEmpty() && !etAmount.text.isBlank()){
                ivApplyAmountForAVL.setImageResource(R.drawable.ic_convert_shape)
                isAmntForAVLApplied = false
                etAmount.isEnabled = true
            }
        }
    }

    fun calculateAmntForAvl()
    {
        fawryFees = FawrySdk.fawryLaunchModel?.avlFees ?: 0.0
        handleViewIfValueIsZero()
        viewPriceBreakdownView?.apply {
            val locale = Locale(AppConfig.language)
            findViewById<TextView>(R.id.tvSubTotal).text = "$transferAmountForAVL EGP"
            findViewById<TextView>(R.id.tvTaxValue).text = "$fawryFees EGP"
            totalAmount = String.format(locale, "%.2f", FawryUtils.roundDoubleTwoDecimal(transferAmountForAVL + fawryFees))
            findViewById<TextView>(R.id.tvTotal).text = "$totalAmount EGP"
        }
    }



    // Extension function to simplify setting callbacks for EditText.
    fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
        this.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                afterTextChanged.invoke(editable.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    fun EditText.onTextChanged(onTextChanged: (String) -> Unit) {
        this.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onTextChanged.invoke(s.toString())
            }
        })
    }
}
