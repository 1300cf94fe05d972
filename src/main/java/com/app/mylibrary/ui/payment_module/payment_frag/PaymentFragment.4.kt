package com.app.mylibrary.ui.payment_module.payment_frag

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.app.mylibrary.FawrySdk
import com.app.mylibrary.R
import com.app.mylibrary.models.CouponValidationRequest
import com.app.mylibrary.models.CustomProperties
import com.app.mylibrary.models.DeliveryDataModel
import com.app.mylibrary.models.ExtraBillingAccKeys
import com.app.mylibrary.models.PaymentMethod
import com.app.mylibrary.models.ShippingAddress
import com.app.mylibrary.models.WalletAccounts
import com.app.mylibrary.ui.common.MerchantRepository
import com.app.mylibrary.ui.custom_views.BackImageView
import com.app.mylibrary.utils.FawryUtils.makeToast
import com.app.mylibrary.utils.FawryUtils.roundDoubleTwoDecimal
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.ceil

@AndroidEntryPoint
class PaymentFragment : BottomSheetDialogFragment(), PaymentAdapterCallbacks {

    companion object {
        const val CARD_INSTALLMENTS = "cardInstallments"
        const val CURRENCY = "fcurrency"
        const val INSTALMENT_ALLOWED = "instalment_allowed"
        const val SHIPPING_ADDRESS = "shipping_address"
        const val DELIVERY_DATA_MODEL = "deliveryDataModel"
        const val CUSTOMER_CODE = "customerCode"
        const val LOYALTY_ACCOUNT = "loyalty_account"
        const val LOYALTY_POINTS = "loyaltyPoints"
        const val LOYALTY_POINTS_MONETARY = "loyaltyPointsMonetary"
        const val COUPON_VALIDATION_REQUEST = "couponValidationRequest"
        const val PAYMENT_METHOD = "payment_method"
        const val TOTAL_AMOUNT_BEFORE_LOYALTY = "total_amount_before_loyalty"
        const val CASH_ACCOUNT = "cash_account"
        const val CASH_ACCOUNT_BALANCE = "cash_account_balance"
        const val CUSTOM_PROPERTIES: String = "custom_properties"
        const val EXTRA_BILLING_ACC_KEYS: String = "extra_billing_acc_keys"

        fun newInstance(
            iCurrency: String,
            iCardInstallments: CardInstallments,
            isInstalmentAllowed: Boolean = true,
            shippingAddress: ShippingAddress?,
            deliveryDataModel: DeliveryDataModel?,
            customerCode: String,
            loyaltyAccount: WalletAccounts,
            loyaltyPoints: Double?,
            loyaltyPointsMonetary: Double?,
            couponValidationRequest: CouponValidationRequest?,
            paymentMethod: PaymentMethod?,
            totalAmountBeforeLoyalty: Double,
            cashAccount: WalletAccounts?,
            cashAccountBalance: Double,
            customProps: ArrayList<CustomProperties>? = null,
            extraBillingAccKeys: ArrayList<ExtraBillingAccKeys>? = null
        ): PaymentFragment {
            val fragment = PaymentFragment()
            val args = Bundle()
            args.putString(CURRENCY, iCurrency)
            args.putParcelable(CARD_INSTALLMENTS, iCardInstallments)
            args.putBoolean(INSTALMENT_ALLOWED, isInstalmentAllowed)
            args.putParcelable(SHIPPING_ADDRESS, shippingAddress)
            args.putParcelable(DELIVERY_DATA_MODEL, deliveryDataModel)
            args.putString(CUSTOMER_CODE, customerCode)
            args.putParcelable(LOYALTY_ACCOUNT, loyaltyAccount)
            args.putDouble(LOYALTY_POINTS, loyaltyPoints ?: 0.0)
            args.putDouble(LOYALTY_POINTS_MONETARY, loyaltyPointsMonetary ?: 0.0)
            args.putParcelable(COUPON_VALIDATION_REQUEST, couponValidationRequest)
            args.putParcelable(PAYMENT_METHOD, paymentMethod)
            args.putDouble(TOTAL_AMOUNT_BEFORE_LOYALTY, totalAmountBeforeLoyalty)
            args.putParcelable(CASH_ACCOUNT, cashAccount)
            args.putDouble(CASH_ACCOUNT_BALANCE, cashAccountBalance)
            args.putParcelableArrayList(CUSTOM_PROPERTIES, customProps)
            args.putParcelableArrayList(EXTRA_BILLING_ACC_KEYS, extraBillingAccKeys)
            fragment.arguments = args
            return fragment
        }
    }

    private val paymentViewModel: PaymentViewModel by viewModels()
    private var viewUserDataView: View? = null
    private var iCurrency: String? = null
    private var isInstalmentAllowed = false
    private var iCardInstallments: CardInstallments? = null
    private var adapter: ChoosePaymentAdapter? = null
    private var valuCustomerCode: String? = null
    private var shippingAddress: ShippingAddress? = null
    private var deliveryDataModel: DeliveryDataModel? = null
    private var loyaltyAccount: WalletAccounts? = null
    private var loyaltyPoints: Double? = null
    private var loyaltyPointsMonetary: Double? = null
    private var couponValidationRequest: CouponValidationRequest? = null
    private var paymentMethod: PaymentMethod? = null
    private var totalAmountBeforeLoyalty: Double = 0.0
    private var cashAccount: WalletAccounts? = null
    private var cashAccountBalance = 0.0
    private var customProperties: ArrayList<CustomProperties>? = null
    private var extraBillingAccKeys: ArrayList<ExtraBillingAccKeys>? = null

    private fun listen() {
        requireView().findViewById<BackImageView>(R.id.ivBack).setOnClickListener {
            onBackClick()
        }

        requireView().findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            if (!MerchantRepository.getMerchantInfo()?.paymentMethods.isNullOrEmpty()) {
                var paymentMethod = ""

                for (i in MerchantRepository.getMerchantInfo()?.paymentMethods!!) {
                    if (i.selected) {
                        paymentMethod = "${i.code}"
                    }
                }

                if (FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerToken.isNullOrEmpty()
                    && paymentMethod == "PayUsingCC"
                ) {
                    if (adapter?.getCardDetail() == null) {
                        requireContext().makeToast(getString(R.string.please_select_card_first))
                    } else if ((adapter?.getCardDetail()?.cardNumber?.length ?: 0) < 16) {
                        requireContext().makeToast(getString(R.string.error_valid_card))
                    } else if (!((adapter?.getCardDetail()?.cardExpiryMonth?.length ?: 0) >= 2
                        && adapter?.getCardDetail()?.cardExpiryYear!!.length >= 2 && !(adapter?.getCardDetail()?.cardExpiryMonth?.length == 2 && adapter?.getCardDetail()?.cardExpiryMonth?.toInt()!! > 12))
                    ) {
                        requireContext().makeToast(getString(R.string.error_valid_expiry_date))
                    } else if ((adapter?.getCardDetail()?.cvv?.length ?: 0) >= 3) {
                        val cardAdapter = adapter

                        if (isInstalmentAllowed && cardAdapter != null) {
                            if (cardAdapter.cardInstalmentsAdapter == null) {
                                paymentViewModel.getCardInstallmentList()
                                return@setOnClickListener
                            }
                        }
                        if (this.paymentMethod?.code.equals("Loyalty", false) &&
                            loyaltyPointsMonetary != roundDoubleTwoDecimal(totalAmountBeforeLoyalty)
                        ) {
                            requireContext().makeToast(getString(R.string.do_not_have_enough_balance))
                            return@setOnClickListener
                        }

                        // for aVL check Validation to amount
                        if (FawrySdk.launchMode == FawrySdk.LaunchMode.AVL) {
                            // user data view

                            val etAmount =
                                viewUserDataView?.findViewById<EditText>(R.id.etAmount)?.text
                            if (etAmount.isNullOrEmpty()) {
                                requireContext().makeToast(getString(R.string.please_enter_right_amnt))
                                return@setOnClickListener
                            }
                        }

                        // for aVL check Validation to senderName
                        if (FawrySdk.launchMode == FawrySdk.LaunchMode.AVL) {
                            // user data view
                            val senderName =
                                viewUserDataView?.findViewById<EditText>(R.id.etSenderName)?.text
                            if (senderName.isNullOrEmpty()) {
                                requireContext().makeToast(getString(R.string.please_enter_sender_name))
                                return@setOnClickListener
                            }


                        }


                        if (loyaltyPointsMonetary!! < totalAmountBeforeLoyalty || FawrySdk.launchMode == FawrySdk.LaunchMode.AVL) {
                            if (FawrySdk.launchMode == FawrySdk.LaunchMode.AVL) {
                                // set user Data
                                setUserDataForAVL()

                            }
                            paymentViewModel.makePayment(
                                adapter?.getSelectedCard(),
                                isInstalmentAllowed,
                                adapter?.cardInstalmentsAdapter?.selectedPlan,
                                adapter?.getSenNotification(),
                                adapter?.getScanQR(),
                                adapter?.getMobileNumber(),
                                adapter?.getCardDetail(),
                                requireActivity(),
                                valuCustomerCode,
                                shippingAddress,
                                deliveryDataModel,
                                ceil(loyaltyPoints!!),
                                loyaltyPointsMonetary,
                                loyaltyAccount,
                                couponValidationRequest,
                                cashAccount,
                                customProperties,
                                extraBillingAccKeys,
                                getTransferAmountForAVL()
                            )
                        } else {
                            Toast.makeText(
                                requireContext(),
                                requireContext().getText(R.string.you_cant_pay_full_amnt)
                                    .toString(),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        requireContext().makeToast(getString(R.string.error_valid_card_pin))
                    }
                } else {
                    if (this.paymentMethod?.code.equals("PayUsingCC", false)) {
                        if (loyaltyPointsMonetary!! >= totalAmountBeforeLoyalty && FawrySdk.launchMode != FawrySdk.LaunchMode.AVL) {
                            Log.d("hitler", "line: 1037")
                            Toast.makeText(
                                requireContext(),
                                requireContext().getText(R.string.you_cant_pay_full_amnt)
                                    .toString(),
                                Toast.LENGTH_LONG
                            ).show()
                            return@setOnClickListener
                        }
                    }
                    if (this.paymentMethod?.code.equals("Loyalty", false) &&
                        loyaltyPointsMonetary != roundDoubleTwoDecimal(totalAmountBeforeLoyalty)
                    ) {
                        requireContext().makeToast(getString(R.string.do_not_have_enough_balance))
                        return@setOnClickListener
                    }
                    if (this.paymentMethod?.code.equals("CashAccount", false) &&
                        cashAccountBalance < roundDoubleTwoDecimal(getTotalAmountAfterItemTax())
                    ) {
                        requireContext().makeToast(getString(R.string.do_not_have_enough_balance))
                        return@setOnClickListener
                    }
                    if (this.paymentMethod?.code.equals("CashAccount", false)) {
                        if (loyaltyPointsMonetary!! >= totalAmountBeforeLoyalty) {
                            Toast.makeText(
                                requireContext(),
                                requireContext().getText(R.string.you_cant_pay_full_amnt)
                                    .toString(),
                                Toast.LENGTH_LONG
                            ).show()
                            return@setOnClickListener
                        }
                    }
                    paymentViewModel.makePayment(
                        adapter?.getSelectedCard(),
                        isInstalmentAllowed,
                        adapter?.cardInstalmentsAdapter?.selectedPlan,
                        adapter?.getSenNotification(),
                        adapter?.getScanQR(),
                        adapter?.getMobileNumber(),
                        adapter?.getCardDetail(),
                        requireActivity(),
                        valuCustomerCode,
                        shippingAddress,
                        deliveryDataModel,
                        ceil(loyaltyPoints!!),
                        loyaltyPointsMonetary,
                        loyaltyAccount,
                        couponValidationRequest,
                        cashAccount
                    )
                }
            } else requireContext().makeToast(getString(R.string.STR_WRONG))
        }
    }

    override fun onBackClick() {
        if (FawrySdk.launchMode==FawrySdk.LaunchMode.AVL){
            val dialog = AVLCancelDialog.newInstance { cancel ->
                if (cancel) {
                    this.dismiss()
                }
            }
            childFragmentManager.showDialog(dialog, AVLCancelDialog.TAG)
            return
        }
        FawrySdk.getFawryLaunchModel(true)?.iCancelFawry?.invoke(
            FawryError(
            statusCode = FawryErrorCodes.REFERENCE_NUMBER_API_EXCEPTION.code,message ="User cancel payment"
        )
        )
        activity?.onBackPressed()
    }

}
