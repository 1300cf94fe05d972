package com.app.mylibrary.ui.payment_module.payment_frag

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.app.mylibrary.FawrySdk
import com.app.mylibrary.R
import com.app.mylibrary.models.CouponValidationRequest
import com.app.mylibrary.models.CourierResponse
import com.app.mylibrary.models.CreatePayRefNoResponse
import com.app.mylibrary.models.DeliveryDataModel
import com.app.mylibrary.models.InstallmentPlanModel
import com.app.mylibrary.models.PaymentMethod
import com.app.mylibrary.models.ShippingAddress
import com.app.mylibrary.models.WalletAccounts
import com.app.mylibrary.ui.activities.MigsAuthenticationActivity
import com.app.mylibrary.ui.activities.receipt_activity.ReceiptActivity
import com.app.mylibrary.ui.activities.sacn_qr_activity.QrActivity
import com.app.mylibrary.utils.AppConstants
import com.app.mylibrary.utils.FawryUtils.dismissLoader
import com.app.mylibrary.utils.FawryUtils.makeToast
import com.app.mylibrary.utils.FawryUtils.showAppLoader
import com.app.mylibrary.utils.FawryUtils.totalOfChargeItems
import com.app.mylibrary.utils.FawryUtils.totalTaxWithoutAddonsTax
import com.app.mylibrary.utils.Status
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PaymentFragment : Hilt_PaymentFragment(), PaymentAdapterCallbacks {
    var selectedCourier: CourierResponse = CourierResponse()
    val gson: Gson = Gson()
    var data: ArrayList<InstallmentPlanModel> = ArrayList()
    var adapter: ChoosePaymentAdapter? = null
    var shippingAddress: ShippingAddress? = null
    var deliveryDataModel: DeliveryDataModel? = null
    var loyaltyAccount: WalletAccounts? = null
    var isServiceTypeCode: Boolean = false
    var loyaltyPoints: Double? = null
    var loyaltyPointsMonetary: Double? = null
    var shippingFees: Double? = 0.0
    var couponValidationRequest: CouponValidationRequest? = null
    var paymentMethod: PaymentMethod? = null

    // Attaches the live-data observers of the view models and handles each result (success, loading, error).
    private fun setupObserver() {
        paymentViewModel.getMerchant().observe(viewLifecycleOwner) { merchantModel ->
            binding.merchantLogo.load(
                merchantModel?.merchantLogoUrl,
                placeholder = R.drawable.dummy_image,
                error = R.drawable.dummy_image
            )
        }

        paymentViewModel.getMove().observe(viewLifecycleOwner) {
            val bundle = Bundle().apply {

                loyaltyPoints?.let { putDouble("loyaltyPoints", it) }
                loyaltyPointsMonetary?.let {
                    putDouble(
                        "loyaltyPointsMonetary",
                        it
                    )
                }
                shippingAddress?.let { putString("shippingAddress", shippingAddressBundle()) }
                deliveryDataModel?.let {
                    putString("deliveryTypeJson", courierDeliveryBundle())
                }
                couponValidationRequest?.let {

                    putString("couponValidationRequest", gson.toJson(couponValidationRequest!!))
                }
                loyaltyAccount?.let {
                    putString("walletAccount", gson.toJson(loyaltyAccount!!))
                }
            }
            findNavController().navigate(
                R.id.action_paymentFragment_to_cardPaymentFragment,
                bundle
            )
        }

        paymentViewModel.getValuPaymentResponse().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    dismissLoader()
                    it.data?.let {
                        Toast.makeText(requireContext(), "Success", Toast.LENGTH_SHORT).show()
                    }
                }
                Status.LOADING -> showAppLoader(requireContext())

                Status.ERROR -> {
                    dismissLoader()
                    if (it.statusCode != 403 && !it.message.equals("HTTP 403 Forbidden")) {
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    } else
                        requireContext().makeToast(requireContext().getText(R.string.session_expired_error).toString())
                }

            }
        }

        loyaltyViewModel.getCustomerDataByToken().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    dismissLoader()
                    if (it.data?.walletAccounts?.isNotEmpty() == true) {
                        it.data?.walletAccounts?.let {
                            it.forEach { wallet ->
                                if (paymentViewModel.isPaymentMethodExistByCode("Loyalty") && wallet.accountTypeCode.equals(
                                        "LYA"
                                    )
                                ) {
                                    loyaltyAccount = wallet
                                    if (loyaltyAccount?.monetaryValue != null) {
                                        if (loyaltyAccount?.balance != null) {
                                            val remainingRedeemPoints = loyaltyAccount?.balance ?: 0.0
                                            val remainingRedeemAmount =
                                                loyaltyAccount?.monetaryValue ?: 0.0
                                            viewRedeemPointView.findViewById<TextView>(R.id.remainingRedeemPoints).text =
                                                "${requireContext().getText(R.string.remaining_pnts)} $remainingRedeemPoints ${requireContext().getText(R.string.points)} = $remainingRedeemAmount ${requireContext().getText(R.string.egp)}"
                                            val balance = loyaltyAccount?.balance ?: 1.0
                                            val pointsValue =
                                                loyaltyAccount?.let { it.monetaryValue?.div(balance) } ?: 0.0
                                            val minRedeemAmnt =
                                                (loyaltyAccount!!.minRedemptionPoints ?: 0.0) * pointsValue
                                            viewRedeemPointView.findViewById<TextView>(R.id.minRedeemPoints).text =
                                                "${requireContext().getText(R.string.minimum_amnt_to_redeem)} ${loyaltyAccount!!.minRedemptionPoints ?: 0.0} ${getString(
                                                    R.string.points
                                                )} = $minRedeemAmnt ${requireContext().getText(R.string.egp)}"
                                            viewRedeemPointView.findViewById<TextView>(R.id.points_title).text =
                                                "${(getString(R.string.STR_YOU_HAVE))} ${loyaltyAccount?.balance} ${
                                                    getString(
                                                        R.string.STR_POINTS
                                                    )
                                                } = ${loyaltyAccount?.monetaryValue} ${getString(
                                                    R.string.egp
                                                )}"
                                            if (paymentMethod != null && loyaltyAccount != null && paymentMethod?.code.equals(
                                                    "PayUsingCC"
                                                )
                                            ) {
                                                viewRedeemPointView.visibility = View.VISIBLE
                                            }
                                        } else {

                                            viewRedeemPointView.visibility = View.GONE
                                        }
                                    } else {
                                        viewRedeemPointView.visibility = View.GONE
                                    }

                                    adapter!!.setWalletAccountLoyalty(wallet)
                                    adapter!!.notifyDataSetChanged()

                                }
                                if (wallet.accountTypeCode.equals("SDA")) {
                                    cashAccount = wallet
                                    cashAccountBalance = wallet.balance ?: 0.0
                                    isCustomerHasSDA = true
                                    adapter!!.setWalletAccountBeanosBalance(wallet)
                                    adapter!!.notifyDataSetChanged()
                                }
                            }
                            handlePaymentMethodsVisibility()
                        }
                    }

                }
                Status.LOADING -> showAppLoader(requireContext())

                Status.ERROR -> {
                    dismissLoader()
                    if (it.statusCode != 403 && !it.message.equals("HTTP 403 Forbidden")) {
                        handlePaymentMethodsVisibility()
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_LONG).show()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.session_expired_error),
                            Toast.LENGTH_LONG
                        ).show()
                        FawrySdk.clearSdk()
                        requireActivity().finish()
                    }


                }

            }
        }

        paymentViewModel.getGovernorateListLive().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    dismissLoader()
                }
                Status.LOADING -> showAppLoader(requireContext())

                Status.ERROR -> {
                    dismissLoader()
                    if (it.statusCode != 403 && !it.message.equals("HTTP 403 Forbidden")) {
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    } else
                        requireContext().makeToast(requireContext().getText(R.string.session_expired_error).toString())
                }

            }
        }

        paymentViewModel.getCouponValidationResponseLive().observe(viewLifecycleOwner) {
                it?.let {
                    when (it.status) {
                        Status.SUCCESS -> {
                            dismissLoader()
                            it.data?.let {
                                voucherApplied = true
                                discountAmount = it.discountAmount
                                viewAddVoucherView.findViewById<TextView>(R.id.tvAppliedVoucher).text =
                                    it.giftDescription
                                viewAddVoucherView.findViewById<ConstraintLayout>(R.id.voucherAppliedContainer).visibility =
                                    View.VISIBLE
                                viewAddVoucherView.findViewById<ConstraintLayout>(R.id.voucherInputContainer).visibility =
                                    View.GONE
                            }
                            couponValidationRequest = paymentViewModel.getCouponValidationRequest()
                            Log.d("hitler", "line 509")
                            updateFixedFees(paymentMethod, totalOfChargeItems)
                            handleViewIfValueIsZero()
                        }
                        Status.LOADING -> showAppLoader(requireContext())

                        Status.ERROR -> {
                            dismissLoader()
                            if (it.statusCode != 403 && !it.message.equals("HTTP 403 Forbidden")) {
                                Toast.makeText(
                                    requireContext(),
                                    getText(R.string.invalid_coupon_code).toString(),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else
                                requireContext().makeToast(requireContext().getText(R.string.session_expired_error).toString())
                        }

                    }
                }

            }

            paymentViewModel.getShippingCalculationLive().observe(viewLifecycleOwner){

                paymentViewModel.makeBillUploadRq()
                paymentViewModel.getInstallmentPlan()

            }

        paymentViewModel.getCreatePayRefNoResponse().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    dismissLoader()
                    val receiptModel = it.data!!
                    receiptModel.shippingFees = shippingFees ?: 0.0
                    val gson = Gson()
                    val json = gson.toJson(receiptModel)
                    if (FawrySdk.fawryLaunchModel!!.skipReceipt)
                        requireActivity().onBackPressed()
                    else
                        startActivityForResult(
                            Intent(requireActivity(), ReceiptActivity::class.java).putExtra(
                                "data", json
                            ).putExtra("discountAmount", discountAmount)
                                .putExtra("loyaltyPointsMonetary", loyaltyPointsMonetary)
                                .putExtra("serviceTax", serviceTax),
                            AppConstants.RECEIPT_REQUEST_CODE
                        )


                }
                Status.LOADING -> showAppLoader(requireContext())

                Status.ERROR -> {
                    dismissLoader()
                    if (it.statusCode != 403 && !it.message.equals("HTTP 403 Forbidden")) {
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    } else
                        requireContext().makeToast(requireContext().getText(R.string.session_expired_error).toString())
                }

            }
        }

        paymentViewModel.getCardsListResponse().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    dismissLoader()
                    if (it.data?.savedCards != null) {
                        val adapter = SavedCardsAdapter(
                            requireContext(),
                            it.data!!.savedCards?.toMutableList(),
                            this
                        )
                        savedCardSpinner.adapter = adapter
                    }

                }
                Status.LOADING -> showAppLoader(requireContext())

                Status.ERROR -> {
                    dismissLoader()
                    if (it.statusCode != 403 && !it.message.equals("HTTP 403 Forbidden")) {
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    } else
                        requireContext().makeToast(requireContext().getText(R.string.session_expired_error).toString())
                }

            }
        }

        paymentViewModel.getMWalletR2PResponse().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    dismissLoader()
                    it.data?.let {
                        if (it.nextAction?.redirectUrl != null) {
                            val migsRequestInputBody = HashMap<String, String>().apply {
                                put("vpc_ReturnURL", "http://www.merchanturl.com/returnpage")
                            }
                            val reqURL =
                                it.nextAction!!.redirectUrl // Request URL we get from the API
                            val retURL = migsRequestInputBody["vpc_ReturnURL"]
                            Log.d("hitler", "PAYMENT FRAGMENT REQ $reqURL")
                            Log.d("hitler", "PAYMENT FRAGMENT RET $retURL")

                            val intent = MigsAuthenticationActivity.getMigsAuthenticationActivityIntent(
                                requireContext(),
                                reqURL,
                                retURL,
                                migsRequestInputBody
                            )!!
                            startActivityForResult(intent, AppConstants.MIGS_REQUEST_CODE)
                        }
                        else {
                            val receiptModel = CreatePayRefNoResponse()
                            receiptModel.orderAmount = it.orderAmount?.toString()
                            receiptModel.fawryFees = it.fawryFees
                            receiptModel.paymentAmount = it.paymentAmount?.toString()
                            receiptModel.referenceNumber = it.referenceNumber
                            receiptModel.shippingFees = shippingFees ?: 0.0
                            receiptModel.taxes = totalTaxWithoutAddonsTax + serviceTax
                            it.paymentTime?.let {
                                receiptModel.expirationTime = it.toString()

                            }
                            val gson = Gson()
                            val json = gson.toJson(receiptModel)
                            if (FawrySdk.fawryLaunchModel!!.skipReceipt)
                                requireActivity().onBackPressed()
                            else
                                startActivityForResult(
                                    Intent(requireActivity(), ReceiptActivity::class.java).putExtra(
                                        "data", json
                                    ).putExtra("discountAmount", discountAmount)
                                        .putExtra("loyaltyPointsMonetary", loyaltyPointsMonetary)
                                        .putExtra("serviceTax", serviceTax),
                                    AppConstants.RECEIPT_REQUEST_CODE
                                )

                        }
                    }

                }
                Status.LOADING -> showAppLoader(requireContext())

                Status.ERROR -> {
                    dismissLoader()
                    if (it.statusCode != 403 && !it.message.equals("HTTP 403 Forbidden")) {
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    } else
                        requireContext().makeToast(requireContext().getText(R.string.session_expired_error).toString())
                }

            }
        }

        paymentViewModel.getMWalletSacnQrResponse().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    dismissLoader()
                    it.data?.let {
                        it.walletQr?.let {
                            startActivityForResult(
                                Intent(requireActivity(), QrActivity::class.java).putExtra(
                                    "qr",
                                    it
                                ),
                                AppConstants.QR_REQUEST_CODE
                            )
                        }
                    }

                }
                Status.LOADING -> showAppLoader(requireContext())

                Status.ERROR -> {
                    dismissLoader()
                    if (it.statusCode != 403 && !it.message.equals("HTTP 403 Forbidden")) {
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    } else
                        requireContext().makeToast(requireContext().getText(R.string.session_expired_error).toString())
                }

            }
        }

        paymentViewModel.getInstalmentResponse().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    dismissLoader()
                    if (it.data?.isNotEmpty() == true) {
                        val adapter = InstalmentAdapter(
                            requireContext(), it.data!!
                        )
                        instalmentSpinner.adapter = adapter
                    }

                }
                Status.LOADING -> showAppLoader(requireContext())

                Status.ERROR -> {
                    dismissLoader()
                    if (it.statusCode != 403 && !it.message.equals("HTTP 403 Forbidden")) {
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    } else
                        requireContext().makeToast(requireContext().getText(R.string.session_expired_error).toString())
                }

            }
        }

        paymentViewModel.getValuInstalmentPlanResponse().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    dismissLoader()
                    it.data?.let {
                        Toast.makeText(requireContext(), "Success", Toast.LENGTH_SHORT).show()
                    }
                }
                Status.LOADING -> showAppLoader(requireContext())

                Status.ERROR -> {
                    dismissLoader()
                    if (it.statusCode != 403 && !it.message.equals("HTTP 403 Forbidden")) {
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    } else
                        requireContext().makeToast(requireContext().getText(R.string.session_expired_error).toString())
                }

            }
        }


        savedAddressesViewModel.getCourierLiveData().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    dismissLoader()
                    it.data?.let { couriers ->
                        if (FawrySdk.fawryLaunchModel?.serviceTypeCode != null) {
                            getSelectedCourier(couriers)?.let { selectedCourier = it }
                            val bundle = Bundle()
                            if (selectedCourier != null) {
                                deliveryDataModel =
                                    selectedCourier?.deliveryDataModels?.get(
                                        0
                                    )
                                serviceTax = deliveryDataModel?.tax ?: 0.0
                                Log.d("hitler", "line 807")
                                updateFixedFees(paymentMethod, totalOfChargeItems)
                                handleViewIfValueIsZero()
                                bundle.putString("courier", selectedCourier?.name)
                                bundle.putString("deliveryTypeJson", courierDeliveryBundle())
                                shippingFees = deliveryDataModel?.shippingFees
                            }

                            if (isServiceTypeCode) {
                                requireView().findViewById<LinearLayout>(R.id.llAddressHeader).visibility =
                                    View.VISIBLE
                                bundle.apply {
                                    putString(
                                        "serviceTypeCode",
                                        FawrySdk.fawryLaunchModel?.serviceTypeCode
                                    )
                                    putString("shippingAddress", shippingAddressBundle())
                                }
                                attachFragment(
                                    ShippingAddressHeaderFragment.newInstance(),
                                    bundle,
                                    R.id.shippingContainer
                                )
                            }

                        }

                    }

                }
                Status.LOADING -> showAppLoader(requireContext())

                Status.ERROR -> {
                    dismissLoader()
                    if (it.statusCode != 403 && !it.message.equals("HTTP 403 Forbidden")) {
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    } else
                        requireContext().makeToast(requireContext().getText(R.string.session_expired_error).toString())
                }
            }
        }

    }
}
