/*
 * Runs the checkout screen of the payment SDK. It reads address and delivery arguments, loads
 * merchant data, and shows a price breakdown and a list of payment methods. On confirm it checks
 * the chosen method before calling paymentViewModel.makePayment. Results arrive through LiveData
 * observers registered in setupObserver, which open the receipt, QR or card authentication
 * activity; onActivityResult finishes the host activity once those report success. Discount,
 * loyalty redemption, shipping fees and service tax live in fields shared by every handler, and
 * most changes to them are followed by updateFixedFees and handleViewIfValueIsZero so the totals
 * and the visible rows stay in step. The lateinit section views must be assigned before any
 * handler that touches them runs.
 */
package com.app.mylibrary.ui.payment_module.payment_frag

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.app.mylibrary.FawrySdk
import com.app.mylibrary.R
import com.app.mylibrary.models.CouponValidationRequest
import com.app.mylibrary.models.CourierResponse
import com.app.mylibrary.models.CreatePayRefNoResponse
import com.app.mylibrary.models.CustomProperties
import com.app.mylibrary.models.DeliveryDataModel
import com.app.mylibrary.models.ExtraBillingAccKeys
import com.app.mylibrary.models.InstallmentPlanModel
import com.app.mylibrary.models.PaymentMethod
import com.app.mylibrary.models.ShippingAddress
import com.app.mylibrary.models.WalletAccounts
import com.app.mylibrary.network.ApiKeys
import com.app.mylibrary.ui.activities.MigsAuthenticationActivity
import com.app.mylibrary.ui.activities.receipt_activity.ReceiptActivity
import com.app.mylibrary.ui.activities.sacn_qr_activity.QrActivity
import com.app.mylibrary.ui.address_module.saved_addresses.SavedAddressesViewModel
import com.app.mylibrary.ui.common.MerchantRepository
import com.app.mylibrary.ui.custom_views.BackImageView
import com.app.mylibrary.ui.loyalty_points.loyality.LoyaltyViewModel
import com.app.mylibrary.ui.payment_module.FeesUtils
import com.app.mylibrary.utils.AppConfig
import com.app.mylibrary.utils.AppConstants
import com.app.mylibrary.utils.EncryptionUtil
import com.app.mylibrary.utils.FawryUtils
import com.app.mylibrary.utils.FawryUtils.dismissLoader
import com.app.mylibrary.utils.FawryUtils.makeToast
import com.app.mylibrary.utils.FawryUtils.roundDoubleTwoDecimal
import com.app.mylibrary.utils.FawryUtils.showAppLoader
import com.app.mylibrary.utils.Status
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import kotlin.math.ceil

/**
 * Hilt entry point for the checkout screen. It implements PaymentAdapterCallbacks, so adapters
 * given `this` can report card selection, payment method selection and instalment code entry back
 * into the fragment's shared state.
 */
@AndroidEntryPoint
class PaymentFragment : Hilt_PaymentFragment(), PaymentAdapterCallbacks {

    /**
     * Inflated in onCreateView. savedCardSpinner, listen and showAddressWithoutCourier all read
     * through it, so none of them may run before onCreateView.
     */
    lateinit var paymentFragmentView: View
    /**
     * The loyalty redemption section. As a lateinit property, any read before it is assigned
     * throws UninitializedPropertyAccessException. This includes the customer-data observer,
     * onPaymentMethodSelected and the redeem helpers.
     */
    lateinit var viewRedeemPointView: View
    lateinit var viewAddVoucherView: View
    lateinit var viewChoosePaymentView: View
    /**
     * Holds the AVL amount, sender name and apply-amount controls. It stays null outside AVL use,
     * and every access goes through ?. or ?.apply, so a null view makes those steps no-ops.
     */
    var viewUserDataView: View? = null
    /**
     * The price breakdown rows. Most writers guard it with ?.let, but
     * handleBranchAndServiceTypeView and the points text watcher use !!, so those two paths
     * require it to exist.
     */
    var viewPriceBreakdownView: View? = null
    val paymentViewModel: PaymentViewModel by viewModels()
    val loyaltyViewModel: LoyaltyViewModel by viewModels()
    private val savedAddressesViewModel by viewModels<SavedAddressesViewModel>()
    /**
     * Starts as an empty CourierResponse and is replaced by the first courier of a successful
     * courier response. An empty courier list leaves the previous value in place.
     */
    var selectedCourier: CourierResponse = CourierResponse()
    val gson: Gson = GsonBuilder().create()
    /**
     * When true, the guest card path of the confirm button fetches the card instalment list on the
     * first press and only pays on a later press, once the adapter's cardInstalmentsAdapter
     * exists.
     */
    var isInstalmentAllowed = false
    var data: ArrayList<InstallmentPlanModel> = ArrayList()
    var adapter: ChoosePaymentAdapter? = null

    /**
     * Candidate payment methods. handlePaymentMethodsVisibility removes entries from this list
     * itself, so a method dropped once stays gone for the life of the fragment.
     */
    var dataPaymentMethods: ArrayList<PaymentMethod> = ArrayList()
    /**
     * Set by hitValuInstalmentsApi after a non-empty code and cleared on every payment method
     * selection, so only a code entered for the current method reaches makePayment.
     */
    var valuCustomerCode: String? = null
    var shippingAddress: ShippingAddress? = null
    var deliveryDataModel:DeliveryDataModel?=null
    var loyaltyAccount: WalletAccounts? = null

    /**
     * True only when fireCourierRequest took the shipping address from the launch model. The
     * courier observer attaches the address header only in that case; address and delivery
     * arguments set it back to false.
     */
    var isServiceTypeCode = false

    /**
     * Committed redemption: loyaltyPoints and loyaltyPointsMonetary change only in applyRedeem and
     * disableRedeem. They start at 0.0 and are only ever given numeric values in this file, which
     * the later !! reads depend on.
     */
    var loyaltyPoints: Double? = 0.0
    var loyaltyPointsMonetary: Double? = 0.0
    /**
     * Working values that follow the points input while the user types. applyRedeem copies them
     * into the committed pair above.
     */
    var editableLoyaltyPoints: Double? = 0.0
    var editableLoyaltyPointsMonetary: Double? = 0.0
    /**
     * Null until arguments or a courier response supply it. updateFixedFees then overwrites it
     * with the delivery model's fee, or 0.0 when there is no delivery model.
     */
    var shippingFees: Double? = null
    /**
     * The payable total as a two-decimal string in the app language's locale. updateFixedFees
     * writes it, and so does calculateAmntForAvl in AVL mode.
     */
    var totalAmount: String = ""
    var couponValidationRequest: CouponValidationRequest? = null

    /**
     * Coupon discount in money. The coupon success response sets it and handleRemoveVoucher resets
     * it to 0.0; updateFixedFees subtracts it in every total it computes.
     */
    var discountAmount = 0.0
    var paymentMethod: PaymentMethod? = null
    /**
     * Total after loyalty with item taxes but without service tax. Only the CashAccount balance
     * check on confirm reads it.
     */
    var totalAmountAfterItemTax = 0.0
    var fawryFees = 0.0
    /**
     * Total before any loyalty deduction, with item taxes but without service tax. Confirm uses it
     * to refuse redeeming the full amount by card, and it is the amount a Loyalty payment must
     * match.
     */
    var totalAmountBeforeLoyalty = 0.0
    /**
     * When true, handleViewIfValueIsZero hides breakdown rows whose value is zero or less. When
     * false, all five rows it manages are shown.
     */
    var notShowIfZero = false
    var isRedeemApplied = false
    var isVoucherApplied = false
    /**
     * Set once an SDA wallet is found for the customer. When false, handlePaymentMethodsVisibility
     * removes the SDA method.
     */
    var isCustomerHasSDA: Boolean = false
    var cashAccount: WalletAccounts? = null
    /**
     * Balance of the SDA wallet, or 0.0 when the wallet reports none. Confirm compares it with the
     * rounded totalAmountAfterItemTax for CashAccount payments.
     */
    var cashAccountBalance: Double = 0.0
    var filteredPaymentMethods: ArrayList<PaymentMethod> = ArrayList()
    /**
     * Tax of the selected delivery option. It is added to the displayed total, the item-tax row
     * and receipt taxes, but not to totalAmountBeforeLoyalty or totalAmountAfterItemTax.
     */
    var serviceTax: Double = 0.0
    /**
     * AVL transfer details. setUserDataForAVL fills them just before the AVL payment call.
     */
    var customProperties: ArrayList<CustomProperties>? = null
    var extraBillingAccKeys: ArrayList<ExtraBillingAccKeys>? = null
    /**
     * Amount typed for an AVL transfer, set by applyAmntForAvl and reset to 0.0 by
     * cancelAmntForAvl. calculateAmntForAvl shows it as the subtotal.
     */
    var transferAmountForAVL = 0.0
    var transactionPurpose: String? = null
    var isAmntForAVLApplied = false
    /**
     * Looked up in the root view on every read instead of being cached, so it needs
     * paymentFragmentView to be assigned.
     */
    val savedCardSpinner: Spinner
        get() = paymentFragmentView.findViewById(R.id.savedCardSpinner)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        paymentFragmentView = inflater.inflate(R.layout.payment_fragment, container, false)

        // Runs before the arguments are read. It dereferences the launch model with !!, so the SDK
        // must already hold a launch model when this screen is created.
        handleScheduledTime()
        // The "address" argument holds a ShippingAddress as JSON. Arguments from navigation mean
        // the address did not come from the launch model, so isServiceTypeCode is cleared.
        if (arguments != null && requireArguments().containsKey("address")) {
            isServiceTypeCode = false
            val gson = GsonBuilder().create()

            shippingAddress =
                gson.fromJson(requireArguments().getString("address"), ShippingAddress::class.java)

        }

        // The "courierDeliveryType" argument is a DeliveryDataModel in JSON. The courier name
        // comes from the separate "courier" argument and is copied onto the model. The model's fee
        // becomes shippingFees until updateFixedFees recomputes it.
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

    /**
     * listen uses requireView, which only works once onCreateView has returned a view. That is why
     * it is called here and not during inflation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listen()

        addBackHandle()

    }

    /**
     * Observers are bound to viewLifecycleOwner, which exists at this point. They are attached
     * before getMerchants starts, so the merchant result is handled by MerchantObserver.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupObserver()
        paymentViewModel.getMerchants()
    }

    /**
     * Goes through the activity's back handling. ComponentActivity passes that to its
     * OnBackPressedDispatcher, so the callback from addBackHandle runs for the toolbar arrow too.
     */
    fun onBackClick() {
        requireActivity().onBackPressed()

    }
    private fun addBackHandle(){
        // Registered with the activity as lifecycle owner, so it stays active while the activity
        // lives. On back it reports the failure "Cancelled" to the SDK callback, clears the SDK
        // and finishes the activity.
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


    // Attaches the live-data observers of the view models and handles each result (success, loading, error).
    private fun setupObserver() {
        paymentViewModel.merchant.observe(viewLifecycleOwner, MerchantObserver(this))

        // Each emission opens the card payment screen. The bundle carries only the values that are
        // currently non-null: redeemed points, the address and delivery model as JSON, the coupon
        // request and the loyalty wallet.
        paymentViewModel.move.observe(viewLifecycleOwner) {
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

        // A success shows a plain toast only when data is present. Loading shows the shared loader
        // and every other status hides it.
        paymentViewModel.valuPaymentResponse.observe(viewLifecycleOwner) {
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
                    // A session counts as expired when either the status code equals
                    // ApiKeys.forbidden_ERROR or the message is exactly "HTTP 403 Forbidden". Only
                    // other errors show the server message. The other observers below use the same
                    // test.
                    if (it.statusCode != ApiKeys.forbidden_ERROR && !it.message.equals("HTTP 403 Forbidden")) {
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    } else
                        requireContext().makeToast(requireContext().getText(R.string.session_expired_error).toString())
                }

            }
        }

        // Scans every wallet of the customer. An LYA wallet becomes loyaltyAccount, but only when
        // the merchant offers the Loyalty method. An SDA wallet becomes the cash account. Both are
        // handed to the adapter so its rows can show balances.
        loyaltyViewModel.customerDataByToken.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    dismissLoader()
                    // An empty or missing wallet list skips the scan and the pruning at the end,
                    // so dataPaymentMethods keeps its Loyalty and SDA entries in that case.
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
                                            // Inside this branch balance is known to be non-null,
                                            // so the 1.0 fallback is not used. Example: balance
                                            // 200 points and monetary value 50 give 0.25 per
                                            // point, and a minimum of 40 points is shown as 10.0.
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
                                            // The redemption section is shown here only when a
                                            // card method is already selected. Otherwise the next
                                            // method selection decides through
                                            // handleRedeemVisibality.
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

                                    // Uses !!, so the payment method adapter must be created
                                    // before the customer data response arrives.
                                    adapter!!.walletAccountLoyalty = wallet
                                    adapter!!.notifyDataSetChanged()

                                }
                                if (wallet.accountTypeCode.equals("SDA")) {
                                    cashAccount = wallet
                                    cashAccountBalance = wallet.balance ?: 0.0
                                    isCustomerHasSDA = true
                                    adapter!!.walletAccountBeanosBalance = wallet
                                    adapter!!.notifyDataSetChanged()
                                }
                            }
                            // Runs after the loop so that pruning sees the final loyaltyAccount
                            // and isCustomerHasSDA values.
                            handlePaymentMethodsVisibility()
                        }
                    }

                }
                Status.LOADING -> showAppLoader(requireContext())

                // Unlike the other observers, an expired session here clears the SDK and finishes
                // the activity. A normal error still prunes the method list with whatever wallet
                // state exists.
                Status.ERROR -> {
                    dismissLoader()
                    if (it.statusCode != ApiKeys.forbidden_ERROR && !it.message.equals("HTTP 403 Forbidden")) {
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

        paymentViewModel.governorateListLive.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    dismissLoader()
                }
                Status.LOADING -> showAppLoader(requireContext())

                Status.ERROR -> {
                    dismissLoader()
                    if (it.statusCode != ApiKeys.forbidden_ERROR && !it.message.equals("HTTP 403 Forbidden")) {
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    } else
                        requireContext().makeToast(requireContext().getText(R.string.session_expired_error).toString())
                }

            }
        }

        // The value itself may be null, so the whole handler is skipped on a null emission.
        paymentViewModel.couponValidationResponseLive.observe(viewLifecycleOwner) {
                it?.let {
                    when (it.status) {
                        Status.SUCCESS -> {
                            dismissLoader()
                            // A valid coupon sets the discount, shows the gift description and
                            // swaps the input box for the applied-voucher row.
                            it.data?.let {
                                isVoucherApplied = true
                                discountAmount = it.discountAmount
                                viewAddVoucherView.findViewById<TextView>(R.id.tvAppliedVoucher).text =
                                    it.giftDescription
                                viewAddVoucherView.findViewById<ConstraintLayout>(R.id.voucherAppliedContainer).visibility =
                                    View.VISIBLE
                                viewAddVoucherView.findViewById<ConstraintLayout>(R.id.voucherInputContainer).visibility =
                                    View.GONE
                            }
                            // Copied from the view model so the same request reaches makePayment
                            // and the card screen bundle. The totals are then recomputed with the
                            // new discountAmount.
                            couponValidationRequest = paymentViewModel.couponValidationRequest
                            Log.d("hitler", "line 509")
                            updateFixedFees(paymentMethod, FawryUtils.getTotalOfChargeItems())
                            handleViewIfValueIsZero()
                        }
                        Status.LOADING -> showAppLoader(requireContext())

                        // Any non-session error is shown as an invalid coupon code, whatever the
                        // server message says.
                        Status.ERROR -> {
                            dismissLoader()
                            if (it.statusCode != ApiKeys.forbidden_ERROR && !it.message.equals("HTTP 403 Forbidden")) {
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

            // The emitted value is not read. Every emission starts a bill upload request and then
            // an instalment plan request.
            paymentViewModel.shippingCalculationLive.observe(viewLifecycleOwner){

                paymentViewModel.makeBillUploadRq()
                paymentViewModel.getInstallmentPlan()

            }

        // data!! throws if a success arrives without data. The local shippingFees overrides the
        // fee on the receipt model before it is serialized to JSON.
        paymentViewModel.createPayRefNoResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    dismissLoader()
                    val receiptModel = it.data!!
                    receiptModel.shippingFees = shippingFees ?: 0.0
                    val gson = Gson()
                    val json = gson.toJson(receiptModel)
                    // With skipReceipt set, the screen is left through the activity's back
                    // handling instead of opening the receipt. Otherwise the receipt result comes
                    // back under RECEIPT_REQUEST_CODE, and onActivityResult finishes the activity
                    // on RESULT_OK.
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
                    if (it.statusCode != ApiKeys.forbidden_ERROR && !it.message.equals("HTTP 403 Forbidden")) {
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    } else
                        requireContext().makeToast(requireContext().getText(R.string.session_expired_error).toString())
                }

            }
        }

        // Only a response that has a savedCards list replaces the spinner adapter. The fragment is
        // passed as the adapter's callback.
        paymentViewModel.cardsListResponse.observe(viewLifecycleOwner) {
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
                    if (it.statusCode != ApiKeys.forbidden_ERROR && !it.message.equals("HTTP 403 Forbidden")) {
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    } else
                        requireContext().makeToast(requireContext().getText(R.string.session_expired_error).toString())
                }

            }
        }

        // A redirect URL means the wallet payment needs browser authentication. The authentication
        // activity returns its outcome under MIGS_REQUEST_CODE, and onActivityResult builds the
        // receipt from it.
        paymentViewModel.mWalletR2PResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    dismissLoader()
                    it.data?.let {
                        if (it.nextAction?.redirectUrl != null) {
                            // The return URL is placed both in the request body map and in the
                            // retURL argument. The same map lookup feeds both, so they cannot
                            // differ.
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
                            // With no redirect the payment is already complete, so a receipt model
                            // is built from the response. Taxes are the item taxes without add-ons
                            // plus serviceTax, and the same formula is used for the authentication
                            // result.
                            val receiptModel = CreatePayRefNoResponse()
                            receiptModel.orderAmount = it.orderAmount?.toString()
                            receiptModel.fawryFees = it.fawryFees
                            receiptModel.paymentAmount = it.paymentAmount?.toString()
                            receiptModel.referenceNumber = it.referenceNumber
                            receiptModel.shippingFees = shippingFees ?: 0.0
                            receiptModel.taxes = FawryUtils.totalTaxWithoutAddonsTax + serviceTax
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
                    if (it.statusCode != ApiKeys.forbidden_ERROR && !it.message.equals("HTTP 403 Forbidden")) {
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    } else
                        requireContext().makeToast(requireContext().getText(R.string.session_expired_error).toString())
                }

            }
        }

        // Only a response carrying a wallet QR opens QrActivity. A RESULT_OK under QR_REQUEST_CODE
        // finishes the host activity.
        paymentViewModel.mWalletSacnQrResponse.observe(viewLifecycleOwner) {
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
                    if (it.statusCode != ApiKeys.forbidden_ERROR && !it.message.equals("HTTP 403 Forbidden")) {
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    } else
                        requireContext().makeToast(requireContext().getText(R.string.session_expired_error).toString())
                }

            }
        }

        paymentViewModel.instalmentResponse.observe(viewLifecycleOwner, InstallmentPlansObserver(this))

        paymentViewModel.valuInstalmentPlanResponse.observe(viewLifecycleOwner) {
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
                    if (it.statusCode != ApiKeys.forbidden_ERROR && !it.message.equals("HTTP 403 Forbidden")) {
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    } else
                        requireContext().makeToast(requireContext().getText(R.string.session_expired_error).toString())
                }

            }
        }


        // Acts only when the launch model has a service type code. It then takes the first courier
        // and that courier's first delivery option. get(0) needs the courier to have at least one
        // delivery option.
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
                                // The option's tax becomes serviceTax before updateFixedFees runs,
                                // so the new fee and tax show up in the totals together.
                                serviceTax = deliveryDataModel?.tax ?: 0.0
                                Log.d("hitler", "line 807")
                                updateFixedFees(paymentMethod, FawryUtils.getTotalOfChargeItems())
                                handleViewIfValueIsZero()
                                bundle.putString("courier", selectedCourier?.name)
                                bundle.putString("deliveryTypeJson", courierDeliveryBundle())
                                shippingFees = deliveryDataModel?.shippingFees
                            }

                            // The header fragment gets the service type code, the courier name,
                            // the delivery option JSON and the address JSON. It is attached only
                            // when the address came from the launch model.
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
                    if (it.statusCode != ApiKeys.forbidden_ERROR && !it.message.equals("HTTP 403 Forbidden")) {
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    } else
                        requireContext().makeToast(requireContext().getText(R.string.session_expired_error).toString())
                }
            }
        }

    }

    /**
     * Does nothing while the list is empty. Otherwise it removes SDA without a cash wallet and
     * Loyalty without a loyalty wallet, then pushes the trimmed list to the adapter.
     */
    internal fun handlePaymentMethodsVisibility() {
        if (dataPaymentMethods.isNotEmpty()) {
            if (!isCustomerHasSDA) {
                dataPaymentMethods.removeAll { it.code == "SDA" }
            }
            if (loyaltyAccount == null) {
                dataPaymentMethods.removeAll { it.code == "Loyalty" }
            }
            adapter?.updateList(dataPaymentMethods)
        }
    }

    /**
     * Each of the five rows is hidden only when its value is zero or less and notShowIfZero is
     * set. Example: notShowIfZero true and shippingFees null is read as 0.0, so the delivery row
     * is hidden; with notShowIfZero false it stays visible.
     */
    internal fun handleViewIfValueIsZero() {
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

    /**
     * Shows the branch container in the root view when the launch model has a branch name, and
     * fills the branch label in the breakdown.
     */
    internal fun handleBranchAndServiceTypeView() {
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
        // Checked after the branch step, so the anonymous, login-for-anonymous and AVL launch
        // modes hide the branch even when a name exists.
        if (FawrySdk.launchMode == FawrySdk.LaunchMode.ANONYMOUS ||
            FawrySdk.launchMode ==
            FawrySdk.LaunchMode.LOGIN_FOR_ANONYMOUS ||
            FawrySdk.launchMode ==
            FawrySdk.LaunchMode.AVL
        ) {
            requireView().findViewById<FrameLayout>(R.id.branchContainer).visibility = View.GONE
        }
        // The fee label follows the service type: DELIVERY and PICKUP have their own labels, and
        // any other value, null included, uses the dining-in label.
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
        // Writes the raw Double through toString, without the two-decimal format that
        // updateFixedFees applies to the same row.
        if (deliveryDataModel != null) {
            viewPriceBreakdownView!!.findViewById<LinearLayout>(R.id.deliveryFeesContainer).visibility =
                View.VISIBLE
            viewPriceBreakdownView!!.findViewById<TextView>(R.id.tvDeliveryFeesValue).text =
                deliveryDataModel!!.shippingFees.toString()
        }

    }

    override fun onDestroy() {
        // Tells the view model before the fragment's own teardown.
        paymentViewModel.onActivityDestroyed()
        super.onDestroy()
    }

    private fun listen() {
        requireView().findViewById<BackImageView>(R.id.ivBack).setOnClickListener {
            onBackClick()
        }

        // Takes the code of the selected merchant payment method. If several are marked selected
        // the last one wins, and with none the code stays empty. A missing or empty method list
        // only shows the generic error toast.
        requireView().findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            if (!MerchantRepository.getMerchantInfo()?.paymentMethods.isNullOrEmpty()) {
                var paymentMethod = ""

                for (i in MerchantRepository.getMerchantInfo()?.paymentMethods!!) {
                    if (i.selected) {
                        paymentMethod = "${i.code}"
                    }
                }

                // Guest card path: no customer token and the card method chosen. The checks run in
                // order: a card detail exists, the number has at least 16 characters, the expiry
                // is valid, and the CVV has at least 3 characters.
                if (FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerToken.isNullOrEmpty()
                    && paymentMethod == "PayUsingCC"
                ) {
                    if (adapter?.cardDetail == null) {
                        requireContext().makeToast(getString(R.string.please_select_card_first))
                    } else if ((adapter?.cardDetail?.cardNumber?.length ?: 0) < 16) {
                        requireContext().makeToast(getString(R.string.error_valid_card))
                    } else if (!((adapter?.cardDetail?.cardExpiryMonth?.length ?: 0) >= 2
                        && adapter?.cardDetail?.cardExpiryYear!!.length >= 2 && !(adapter?.cardDetail?.cardExpiryMonth?.length == 2 && adapter?.cardDetail?.cardExpiryMonth?.toInt()!! > 12))
                    ) {
                        requireContext().makeToast(getString(R.string.error_valid_expiry_date))
                    } else if ((adapter?.cardDetail?.cvv?.length ?: 0) >= 3) {
                        val cardAdapter = adapter

                        // With instalments allowed and no instalment adapter yet, the first press
                        // only requests the card instalment list and returns. The payment goes out
                        // on a later press.
                        if (isInstalmentAllowed && cardAdapter != null) {
                            if (cardAdapter.cardInstalmentsAdapter == null) {
                                paymentViewModel.getCardInstallmentList()
                                return@setOnClickListener
                            }
                        }
                        // Paying with Loyalty needs the redeemed amount to match the rounded total
                        // exactly. Example: a total of 121.504 rounds to 121.5, so only 121.5
                        // redeemed passes.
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
                            // An empty amount or sender name stops an AVL payment before any
                            // request is made.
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


                        // A card payment goes ahead only when the redeemed money is less than the
                        // total before loyalty. AVL skips this check. Example: total 100 with 100
                        // redeemed is refused, and 99.99 redeemed is allowed.
                        if (loyaltyPointsMonetary!! < totalAmountBeforeLoyalty || FawrySdk.launchMode == FawrySdk.LaunchMode.AVL) {
                            if (FawrySdk.launchMode == FawrySdk.LaunchMode.AVL) {
                                // set user Data
                                setUserDataForAVL()

                            }
                            // ceil rounds the redeemed points up, so 12.3 points are sent as 13.0.
                            // The AVL extras and transferAmountForAVL are passed on this path
                            // only.
                            paymentViewModel.makePayment(
                                adapter?.selectedCard,
                                isInstalmentAllowed,
                                adapter?.cardInstalmentsAdapter?.selectedPlan,
                                adapter?.senNotification,
                                adapter?.scanQR,
                                adapter?.mobileNumber,
                                adapter?.cardDetail,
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
                                transferAmountForAVL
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
                    // Tokenized customers and all non-card methods end up here. A card payment is
                    // refused when loyalty would cover the whole amount, unless the launch mode is
                    // AVL.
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
                    // The SDA balance must cover the rounded total after loyalty. Example: balance
                    // 50 against 75.456, which rounds to 75.46, is refused.
                    if (this.paymentMethod?.code.equals("CashAccount", false) &&
                        cashAccountBalance < roundDoubleTwoDecimal(totalAmountAfterItemTax)
                    ) {
                        requireContext().makeToast(getString(R.string.do_not_have_enough_balance))
                        return@setOnClickListener
                    }
                    // CashAccount is also refused when redeemed points alone reach the total
                    // before loyalty.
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
                    // Same payment call as the guest card path, but without custom properties,
                    // billing keys or the AVL amount.
                    paymentViewModel.makePayment(
                        adapter?.selectedCard,
                        isInstalmentAllowed,
                        adapter?.cardInstalmentsAdapter?.selectedPlan,
                        adapter?.senNotification,
                        adapter?.scanQR,
                        adapter?.mobileNumber,
                        adapter?.cardDetail,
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

    /**
     * A customer with a token gets the saved card list from the server. Without a token the
     * adapter switches to the card entry form.
     */
    override fun onCardSelected() {
        // get cards list
        if (FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerToken?.isNotEmpty() == true) {
            // The signature input is merchant code, customer profile id and secret code joined in
            // that order, then passed through EncryptionUtil.encryptToSHA256 for the signature
            // query parameter.
            val sign = FawrySdk.fawryLaunchModel?.launchMerchantModel?.merchantCode.toString() + FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerProfileId.toString() + FawrySdk.fawryLaunchModel?.secretCode.toString()
            val customerProfileId = FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerProfileId.toString()
            val merchantCode = FawrySdk.fawryLaunchModel?.launchMerchantModel?.merchantCode.toString()

            val url = "fawrypay-api/api/cards/cardToken?merchantCode=" + merchantCode + "&customerProfileId=" + customerProfileId + "&signature=" + EncryptionUtil.encryptToSHA256(sign)
            // The response arrives through cardsListResponse, which fills the saved card spinner.
            paymentViewModel.cardListRepository.getCardsListUrl(url)
            handleRedeemVisibality(paymentMethod)
        } else {
            adapter!!.showCardDetail = true
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Shows the redemption section only for Loyalty, PayUsingCC or CashAccount, and only while a
     * loyalty wallet with a balance above zero exists. In every other case it is hidden.
     */
    fun handleRedeemVisibality(paymentMethod: PaymentMethod?) {
        if (
            paymentMethod !=null &&
            (paymentMethod.code.equals("Loyalty", false) ||
                    paymentMethod.code.equals("PayUsingCC", false) ||
                    paymentMethod.code.equals("CashAccount", false)) &&
            loyaltyAccount != null &&
            loyaltyAccount?.balance != null && loyaltyAccount?.balance!! > 0
        ) {
            viewRedeemPointView.setVisibility(View.VISIBLE)
        } else {
            viewRedeemPointView.setVisibility(View.GONE)
        }
    }

    /**
     * CashOnDelivery, Loyalty and PayAtFawry cannot take a voucher, so any applied voucher is
     * removed first, which also recomputes the totals. The input is then disabled and its error
     * text shown. Any other method re-enables the input.
     */
    private fun handleVoucherVisiblity(paymentMethod: PaymentMethod?) {
        if (paymentMethod!=null && ((paymentMethod.code.equals("CashOnDelivery", false)) ||
                    paymentMethod.code.equals("Loyalty", false) || (paymentMethod.code.equals(
                        "PayAtFawry",
                        false
                    )))
        ) {
            handleRemoveVoucher()

            viewAddVoucherView.findViewById<EditText>(R.id.etVoucher).setEnabled(false)
            viewAddVoucherView.findViewById<ImageView>(R.id.imageView).setEnabled(false)
            viewAddVoucherView.findViewById<TextView>(R.id.tvVoucherError)
                .setVisibility(View.VISIBLE)
            viewAddVoucherView.findViewById<TextView>(R.id.tvVoucherTitle)
                .setTextColor(requireActivity().resources.getColor(R.color.colorBlackBlur20))
        } else {

            viewAddVoucherView.findViewById<EditText>(R.id.etVoucher).setEnabled(true)
            viewAddVoucherView.findViewById<ImageView>(R.id.imageView).setEnabled(true)
            viewAddVoucherView.findViewById<TextView>(R.id.tvVoucherError)
                .setVisibility(View.GONE)
            viewAddVoucherView.findViewById<TextView>(R.id.tvVoucherTitle)
                .setTextColor(requireActivity().resources.getColor(R.color.colorBlack))
        }
    }

    /**
     * An empty code only shows a prompt. Otherwise the plans are requested and the code is kept
     * for the payment call.
     */
    override fun hitValuInstalmentsApi(customerCode: String) {
        if (customerCode.length == 0) {
            FawryUtils.makeToast(
                requireContext(),
                requireContext().getString(R.string.please_enter_valu_customer_code)
            )
        } else {
            paymentViewModel.getValuInstalmentPlans(customerCode)
            valuCustomerCode = customerCode
        }
    }

    /**
     * Re-enables the apply icon, which handlePaymentWithLoyaltyFullAmnt disables, then stores the
     * method so later total calculations use its fees.
     */
    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        viewRedeemPointView.findViewById<ImageView>(R.id.ivApplyReddem).isEnabled = true
        // handle UI for selction of each payment method
        valuCustomerCode = null
        this.paymentMethod = paymentMethod
        // The section is hidden here first, and handleRedeemVisibality below then decides whether
        // to show it for the new method.
        if (!paymentMethod.code.equals("PayUsingCC", false)
            || !paymentMethod.code.equals("Loyalty", false)
            || !paymentMethod.code.equals("CashAccount", false)
        ) {
            viewRedeemPointView.setVisibility(View.GONE)
        }
        // no linked Beanos card yet: open the sheet to link one
        if (paymentMethod.code.equals("BeanosCard", false) && loyaltyAccount == null) {
            findNavController().navigate(R.id.action_paymentFragment_to_linkBeanosCardBottomSheet)
        }
        handleRedeemVisibality(paymentMethod)
        handleVoucherVisiblity(paymentMethod)
        // AVL totals come from calculateAmntForAvl, so the fee-based recalculation is skipped in
        // that mode.
        if (FawrySdk.launchMode != FawrySdk.LaunchMode.AVL) {
            updateFixedFees(paymentMethod, FawryUtils.getTotalOfChargeItems())
        }
        handleViewIfValueIsZero()
        // Loyalty redeems the whole total at once. Any other method drops earlier redemption,
        // toggles the expand state and re-runs both visibility checks after disableRedeem's
        // recalculation.
        if (paymentMethod.code.equals("Loyalty", false)) {
            handlePaymentWithLoyaltyFullAmnt()
        } else {
            disableRedeem()
            paymentViewModel.changeRedeemExpand()
            handleRedeemVisibality(paymentMethod)
            handleVoucherVisiblity(paymentMethod)
        }
    }

    /**
     * Recomputes every total from the charge items, the method's fees from FeesUtils, shipping,
     * discount, loyalty and taxes, then writes the breakdown. Example: items 100, fees 2.5,
     * shipping 10, discount 5, loyalty 20, item tax 14, service tax 1 give a total of 102.50,
     * 121.5 before loyalty, and 101.5 after item tax.
     */
    internal fun updateFixedFees(paymentMethod: PaymentMethod?, orderCost: Double?) {
        // Every String.format here uses this locale, so digits and decimal separators follow the
        // app language.
        val locale = Locale(AppConfig.language)
        // Shipping is taken from the delivery model each time, so with no model any earlier fee is
        // replaced by 0.0.
        deliveryDataModel?.let {
            shippingFees = it.shippingFees
        } ?: run {
            shippingFees = 0.0
        }
        //calc total amount after discount, before taxes
        val totalAfterRedeem =
            FawryUtils.getTotalOfChargeItems()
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
        totalAmountBeforeLoyalty = FawryUtils.getTotalOfChargeItems()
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
        // When loyalty covers exactly the total before loyalty, this value is not updated and
        // keeps its previous result.
        if (totalAmountBeforeLoyalty != loyaltyPointsMonetary) {
            totalAmountAfterItemTax = FawryUtils.getTotalOfChargeItems()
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
                FawryUtils.getTotalOfChargeItems()
            )
        )
        // Despite its name, this is the payment method fee from FeesUtils, and it is shown in the
        // tax row.
        val taxAmount = String.format(
            locale, "%.2f", FawryUtils.roundDoubleTwoDecimal(
                FeesUtils.calculateFees(paymentMethod)
            )
        )

        val taxAmountContainingCurrency = "$taxAmount EGP"

        // Stored rounded so that handleViewIfValueIsZero can hide the fee row when it is zero.
        fawryFees =
            FawryUtils.roundDoubleTwoDecimal(FeesUtils.calculateFees(paymentMethod))
        if (viewPriceBreakdownView != null) {
            viewPriceBreakdownView!!.findViewById<TextView>(R.id.tvSubTotal).text =
                "$subTotal EGP"
            viewPriceBreakdownView!!.findViewById<TextView>(R.id.tvDiscountValue).text =
                "$discountAmount EGP"


            val feesDyn =if (paymentMethod != null){
                FeesUtils.getPercentageFees(paymentMethod)}else{0.0}

            // Item taxes plus the delivery option's tax, written without two-decimal formatting.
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

            // The delivery row follows the presence of a delivery model here.
            // handleViewIfValueIsZero, called afterwards by callers, may still hide it when the
            // fee is zero.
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
                // Example: a total of 80.004 rounds to 80.0, and with 80.0 redeemed under Loyalty
                // the total row shows zero.
                viewPriceBreakdownView!!.findViewById<TextView>(R.id.tvTotal).text =
                    "0.0 EGP"
            }
        }

    }


    //====================================== onActivityResult=========================================
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK is handled. A receipt or QR success finishes the host activity, and the
        // other request codes below are checked in turn.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConstants.RECEIPT_REQUEST_CODE) {
                requireActivity().finish()
            } else if (requestCode == AppConstants.QR_REQUEST_CODE) {
                requireActivity().finish()
            } else if (requestCode == AppConstants.THREE_DAUTH_REQUEST_CODE) {
            } else if (requestCode == AppConstants.MIGS_REQUEST_CODE) {
                // The authentication activity returns a URL string, and its query parameters carry
                // the outcome.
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
                        // The qualified name picks the fragment's shippingFees instead of the
                        // receipt model's own property.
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
                    // A status other than 200 shows the status description when there is one and
                    // stays on the screen. A missing statusCode does nothing.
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
        // The arrow follows redeemExpanded, while the detail panel follows redeemExpandedData. The
        // panel is hidden when that value is true and shown when it is false or unset.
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
        // Restores the last coupon code from the view model, or empty text when none is stored.
        viewAddVoucherView.findViewById<EditText>(R.id.etVoucher)
            .setText(paymentViewModel.couponCode ?: "")
    }

    /*
     * Wires the loyalty points redemption view: the expand arrow, the apply button,
     * and the points input that recalculates the redeemable amount and the remaining balance.
     */
    fun listenViewRedeemPoints() {
        // Only toggles the expand state in the view model. The arrow and panel change when
        // viewRedeemPointsInvalidateAll next runs.
        viewRedeemPointView.findViewById<ImageView>(R.id.ivExpandArrow).setOnClickListener {

            paymentViewModel.changeRedeemExpand()

        }

        viewRedeemPointView.findViewById<ImageView>(R.id.ivApplyReddem).setOnClickListener(
            ApplyRedeemClickListener(this)
        )



        val etPoints = viewRedeemPointView.findViewById<EditText>(R.id.etPoints)

        // The typed text is an amount of money. It goes into editableLoyaltyPointsMonetary and is
        // divided by the money per point to get points. Example: monetary value 50 over balance
        // 200 gives 0.25, so typing 10 means 40 points.
        etPoints.afterTextChanged {
            // Empty or non-numeric text only resets the value label. The working values keep their
            // previous numbers, and the remaining balance below is computed from them.
            if (it.toDoubleOrNull() == null) {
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

                // The points row in the breakdown changes while typing, before anything is
                // applied. viewPriceBreakdownView!! requires the breakdown view to exist.
                viewPriceBreakdownView!!.findViewById<TextView>(R.id.tvRedeemPoints).text =
                    "${editableLoyaltyPoints}${getString(R.string.pts)}"


                // Checked before the maximum: with a 40-point minimum at 0.25 per point, typing 9
                // gives 36 points and shows the minimum error.
                if (editableLoyaltyPoints!! < (loyaltyAccount?.minRedemptionPoints
                        ?: 0.0)
                ) {

                    viewRedeemPointView.findViewById<TextView>(R.id.tvRedeemError).text =
                        requireContext().getText(R.string.please_enter_correct_amount_min)
                    viewRedeemPointView.findViewById<TextView>(R.id.tvRedeemError).visibility = View.VISIBLE


                } else {

                    // An amount equal to the wallet's monetary value is accepted and marked as the
                    // maximum. Lower amounts clear the error.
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
                        // Above the maximum, the working values are clamped to the whole wallet.
                        // The text is reset to the monetary value, which fires this watcher again
                        // and lands in the equal-to-maximum branch.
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

            // Runs for every text change, invalid text included, using the current working values.
            // Example: balance 200 and 40 points entered leave 160 points.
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

    /**
     * Clears both the working and committed redemption, hides the redeemed row and unlocks the
     * input. In AVL mode the totals are left to calculateAmntForAvl.
     */
    internal fun disableRedeem() {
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
        // Clearing the text fires the points watcher with an empty string, which only resets the
        // value label.
        viewRedeemPointView.findViewById<EditText>(R.id.etPoints).text = null
        viewRedeemPointView.findViewById<ImageView>(R.id.ivApplyReddem)
            .setImageResource(R.drawable.ic_convert_shape)
        viewRedeemPointView.findViewById<TextView>(R.id.tvApplyReddem).setText(R.string.apply)
        if (FawrySdk.launchMode != FawrySdk.LaunchMode.AVL) {
            updateFixedFees(paymentMethod, FawryUtils.getTotalOfChargeItems())
        }
        handleViewIfValueIsZero()
    }

    /**
     * Commits the working values, shows the redeemed row, locks the input and turns the apply icon
     * into delete. Unlike disableRedeem, it recomputes fee-based totals even in AVL mode.
     */
    internal fun applyRedeem() {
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
        viewRedeemPointView.findViewById<TextView>(R.id.tvApplyReddem).setText(R.string.delete)
        updateFixedFees(paymentMethod, FawryUtils.getTotalOfChargeItems())
        handleViewIfValueIsZero()

    }

    fun listenViewAddVoucher(){
        // The apply icon sends the typed code for validation. The result arrives through
        // couponValidationResponseLive.
        viewAddVoucherView.findViewById<ImageView>(R.id.imageView)
            .setOnClickListener(ListenViewAddVoucherListener())

        viewAddVoucherView.findViewById<ImageView>(R.id.ivDeleteVoucher)
            .setOnClickListener {
                handleRemoveVoucher()
            }
    }

    /**
     * Undoes a voucher: the discount becomes 0.0, the coupon request is dropped so it is no longer
     * sent with the payment, the input box returns, and the totals are recomputed.
     */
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

    /**
     * Uses !!, so callers must only call it once shippingAddress is set.
     */
    fun shippingAddressBundle(): String {
        return gson.toJson(shippingAddress!!)
    }

    /**
     * Returns an empty string when there is no delivery model, so bundle readers must handle "" as
     * well as JSON.
     */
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
        // Toggles the expand state, so its effect depends on the state before the call.
        paymentViewModel.changeRedeemExpand()
        // Setting the text fires the points watcher from listenViewRedeemPoints, which sets the
        // working values. That has to happen before applyRedeem commits them. Amounts above the
        // wallet's monetary value are clamped there first.
        viewRedeemPointView.findViewById<EditText>(R.id.etPoints)
            .setText(FawryUtils.roundDoubleTwoDecimal(totalAmountBeforeLoyalty).toString())
        applyRedeem()
        // Disabled so the full-amount redemption cannot be removed while Loyalty stays selected.
        // onPaymentMethodSelected enables it again.
        ivApplyRedeem.isEnabled = false
    }

    /**
     * Serializes only the delivery option's code, which must be non-null when a model exists.
     * Returns "" otherwise.
     */
    fun courierBundle(): String {
        if (deliveryDataModel != null) {
            return gson.toJson(deliveryDataModel!!.code!!)
        } else {
            return ""
        }
    }

    /**
     * Picks the first courier. An empty list gives null, and the caller then keeps its current
     * courier.
     */
    fun getSelectedCourier(couriers: ArrayList<CourierResponse>): CourierResponse? {
        if (couriers.isNotEmpty()) {
            return couriers[0]
        } else return null
    }

    /**
     * Shows the address header without courier data. It is used when the launch address has a
     * governorate but the service type is not DELIVERY.
     */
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
        // Runs only when the launch model has a scheduled time. The pattern gives day name, day,
        // month name, year and a 12-hour clock with no AM/PM marker, formatted in the default
        // locale.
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

    /**
     * Decides how courier data is requested from the launch model. DELIVERY with a governorate
     * code asks for couriers of that governorate. Other service types with an address show the
     * header without a courier.
     */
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
        // PICKUP and DINING_IN also request couriers with no governorate. With an address present
        // this runs in addition to showAddressWithoutCourier.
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
        // The purpose spinner is looked up in the fragment's root view, while the sender name
        // comes from the user data view. The beneficiary fields come from the launch model.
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
        // Reset to an empty list on every call, outside the null check, so it is empty even when
        // no user data view exists.
        extraBillingAccKeys = arrayListOf()
    }

    fun applyAmntForAvl()
    {

        viewUserDataView?.apply {
            val etAmount = findViewById<EditText>(R.id.etAmount)
            val ivApplyAmountForAVL = findViewById<ImageView>(R.id.ivApplyAmountForAVL)
            // Only numeric text is applied. Example: "abc" is ignored, while "150" stores 150.0,
            // locks the field and turns the icon into delete.
            if (!etAmount.text.isBlank() && etAmount.text.isNotEmpty() && etAmount.text.toString().toDoubleOrNull() != null){
                transferAmountForAVL = etAmount.text.toString().toDouble()
                ivApplyAmountForAVL.setImageResource(R.drawable.ic_delete)
                findViewById<TextView>(R.id.tvApplyAmountForAVL).setText(R.string.delete)
                isAmntForAVLApplied = true;
                // Disable the EditText
                etAmount.isEnabled = false;
            }
        }
    }

    fun cancelAmntForAvl()
    {
        // The amount is cleared even when the field is blank, but the icon and field are only
        // reset when some text is present.
        transferAmountForAVL = 0.0
        viewUserDataView?.apply {
            val etAmount = findViewById<EditText>(R.id.etAmount)
            val ivApplyAmountForAVL = findViewById<ImageView>(R.id.ivApplyAmountForAVL)
            if (etAmount.text.isNotEmpty() && !etAmount.text.isBlank()){
                ivApplyAmountForAVL.setImageResource(R.drawable.ic_convert_shape)
                findViewById<TextView>(R.id.tvApplyAmountForAVL).setText(R.string.apply)
                isAmntForAVLApplied = false
                etAmount.isEnabled = true
            }
        }
    }

    fun calculateAmntForAvl()
    {
        // AVL fees come from the launch model. The total is transfer plus fees, so 150 plus 5
        // shows 155.00. Zero-row hiding runs before the texts are updated.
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
        // Each call adds one more watcher and none are removed, so calling it twice on the same
        // field runs both callbacks for every change.
        this.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                afterTextChanged.invoke(editable.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Same wrapper, but it reports the text during the change instead of after it.
     */
    fun EditText.onTextChanged(onTextChanged: (String) -> Unit) {
        this.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onTextChanged.invoke(s.toString())
            }
        })
    }

    // The voucher box's apply icon: checks the typed coupon code
    inner class ListenViewAddVoucherListener : View.OnClickListener {
        /**
         * Sends the raw text, even when empty. Success or failure comes back through
         * couponValidationResponseLive.
         */
        override fun onClick(v: View?) {
            paymentViewModel.checkCouponValidation(
                viewAddVoucherView.findViewById<EditText>(R.id.etVoucher).text.toString()
            )
        }
    }
}
