package com.app.mylibrary.ui.payment_module.payment_frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.app.mylibrary.FawrySdk
import com.app.mylibrary.R
import com.app.mylibrary.models.CouponValidationRequest
import com.app.mylibrary.models.CourierResponse
import com.app.mylibrary.models.CustomProperties
import com.app.mylibrary.models.DeliveryDataModel
import com.app.mylibrary.models.ExtraBillingAccKeys
import com.app.mylibrary.models.InstallmentPlanModel
import com.app.mylibrary.models.PaymentMethod
import com.app.mylibrary.models.ShippingAddress
import com.app.mylibrary.models.WalletAccounts
import com.app.mylibrary.ui.address_module.saved_addresses.SavedAddressesViewModel
import com.app.mylibrary.ui.loyalty_points.loyality.LoyaltyViewModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList

@AndroidEntryPoint
class PaymentFragment : Fragment(), PaymentAdapterCallbacks {

    lateinit var paymentFragmentView: View
    lateinit var viewRedeemPointView: View
    lateinit var viewAddVoucherView: View
    lateinit var viewChoosePaymentView: View
    var viewUserDataView: View? = null
    var viewPriceBreakdownView: View? = null
    val paymentViewModel: PaymentViewModel by viewModels()
    val loyaltyViewModel: LoyaltyViewModel by viewModels()
    private val savedAddressesViewModel by viewModels<SavedAddressesViewModel>()
    var selectedCourier: CourierResponse = CourierResponse()
    val gson: Gson = GsonBuilder().create()
    var isInstalmentAllowed = false
    var data: ArrayList<InstallmentPlanModel> = ArrayList()
    var adapter: ChoosePaymentAdapter? = null

    var dataPaymentMethods: ArrayList<PaymentMethod> = ArrayList()
    var valuCustomerCode: String? = null
    var shippingAddress: ShippingAddress? = null
    var deliveryDataModel:DeliveryDataModel?=null
    var loyaltyAccount: WalletAccounts? = null

    var isServiceTypeCode = false

    var loyaltyPoints: Double? = null
    var loyaltyPointsMonetary: Double? = null
    var editableLoyaltyPoints: Double? = null
    var editableLoyaltyPointsMonetary: Double? = null
    var shippingFees: Double? = null
    var totalAmount: String = ""
    var couponValidationRequest: CouponValidationRequest? = null

    var discountAmount = 0.0
    var paymentMethod: PaymentMethod? = null
    var totalAmountAfterItemTax = 0.0
    var fawryFees = 0.0
    var totalAmountBeforeLoyalty = 0.0
    var notShowIfZero = false
    var isRedeemApplied = false
    var isVoucherApplied = false
    var isCustomerHasSDA: Boolean = false
    var cashAccount: WalletAccounts? = null
    var cashAccountBalance: Double = 0.0
    var filteredPaymentMethods: ArrayList<PaymentMethod> = ArrayList()
    var serviceTax: Double = 0.0
    var customProperties: ArrayList<CustomProperties>? = null
    var extraBillingAccKeys: ArrayList<ExtraBillingAccKeys>? = null
    var transferAmountForAVL = 0.0
    var transactionPurpose: String? = null
    var isAmntForAVLApplied = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        paymentFragmentView = inflater.inflate(R.layout.payment_fragment, container, false)

        handleScheduledTime()
        if (arguments != null && requireArguments().containsKey("address")) {
            isServiceTypeCode = false
            val gson = GsonBuilder().create()

            shippingAddress =
                gson.fromJson(requireArguments().getString("address"), ShippingAddress::class.java)

        }

        if (arguments != null && requireArguments().containsKey("courierDeliveryType")) {
            isServiceTypeCode = false
            val gson = GsonBuilder().create()

            deliveryDataModel =
                gson.fromJson(requireArguments().getString("courierDeliveryType"), DeliveryDataModel::class.java)
            shippingFees=deliveryDataModel?.shippingFees
            deliveryDataModel?.courierName=requireArguments().getString("courier")


        }


        return paymentFragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listen()

        addBackHandle()

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupObserver()
        paymentViewModel.getMerchants()
    }

    fun onBackClick() {
        requireActivity().onBackPressed()

    }
    private fun addBackHandle(){
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Handle the back button event
                FawrySdk.callback?.onFailure("Cancelled")
                FawrySdk.clearSdk()

                requireActivity().finish();
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(requireActivity(), callback)

    }

}
