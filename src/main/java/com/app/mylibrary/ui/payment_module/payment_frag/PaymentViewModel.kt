/*
 * Turns the checkout screen's inputs into signed payment requests and hands the repositories'
 * result streams to the UI. makePayment is the entry point. It reads the method flagged as
 * selected in the merchant info, checks any shipping address, then branches on the method code.
 * Each branch builds a request map from getBasePaymentModel, adds a SHA-256 signature and passes
 * the map to a PaymentRepository call; card branches first collect a CVV and wallet branches a
 * mobile number or a QR choice. Shipping, loyalty, cash-account and coupon data are stored in
 * fields by makePayment or checkCouponValidation and merged into each map later by the private
 * helpers, so those calls must run before the request builders. Most result fields hold the
 * objects the repositories exposed at construction, but merchant, shippingCalculationLive and
 * shippingInfo ask their repository again on every read.
 */
package com.app.mylibrary.ui.payment_module.payment_frag

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.Toast
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.mylibrary.FawrySdk
import com.app.mylibrary.FawrySdk.Languages
import com.app.mylibrary.FawrySdk.LaunchMode
import com.app.mylibrary.FawrySdk.fawryLaunchModel
import com.app.mylibrary.FawrySdk.launchMode
import com.app.mylibrary.R
import com.app.mylibrary.models.Bill
import com.app.mylibrary.models.BillItems
import com.app.mylibrary.models.CalculateShippingFeesResponse
import com.app.mylibrary.models.CardDetail
import com.app.mylibrary.models.CardDetailsModel
import com.app.mylibrary.models.CardsListResponse
import com.app.mylibrary.models.Cost
import com.app.mylibrary.models.CouponValidationRequest
import com.app.mylibrary.models.CouponValidationResponse
import com.app.mylibrary.models.CreatePayRefNoResponse
import com.app.mylibrary.models.CustomProperties
import com.app.mylibrary.models.DeliveryDataModel
import com.app.mylibrary.models.ExtraBillingAccKeys
import com.app.mylibrary.models.Governorate
import com.app.mylibrary.models.InstallmentPlanModel
import com.app.mylibrary.models.MWalletPaymentResponse
import com.app.mylibrary.models.MerchantResponse
import com.app.mylibrary.models.BaseResponse
import com.app.mylibrary.models.PaymentMethod
import com.app.mylibrary.models.ShippingAddress
import com.app.mylibrary.models.ShippingResponse
import com.app.mylibrary.models.ValuInstalmentPlanResponse
import com.app.mylibrary.models.WalletAccounts
import com.app.mylibrary.network.ApiKeys
import com.app.mylibrary.ui.common.CouponRepository
import com.app.mylibrary.ui.common.FinancialTrxRepository
import com.app.mylibrary.ui.common.FinancialTrxRepository.Companion.addOrderAmountCost
import com.app.mylibrary.ui.common.InstallmentsRepository
import com.app.mylibrary.ui.common.MerchantRepository
import com.app.mylibrary.ui.common.ShippingRepository
import com.app.mylibrary.ui.dialog_enter_cvv.EnterCvv
import com.app.mylibrary.ui.dialog_enter_otp.EnterOtp
import com.app.mylibrary.ui.manage_cards_module.card_list_frag.CardListRepository
import com.app.mylibrary.utils.EncryptionUtil
import com.app.mylibrary.utils.FawryUtils.convertArabic
import com.app.mylibrary.utils.FawryUtils.getAddressWithoutRegex
import com.app.mylibrary.utils.FawryUtils.getBasePaymentModel
import com.app.mylibrary.utils.FawryUtils.getBasePaymentModelForAVL
import com.app.mylibrary.utils.FawryUtils.makeToast
import com.app.mylibrary.utils.FawryUtils.getTotalOfChargeItems
import com.app.mylibrary.utils.Resource
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * Hilt builds it with the application context and seven repositories; only cardListRepository is
 * public. Most toasts and strings use the application context, so an Activity is passed in only
 * where a dialog or some toasts need one.
 */
@Suppress("UNCHECKED_CAST")
class PaymentViewModel @ViewModelInject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val paymentRepository: PaymentRepository,
    private val merchantRepository: MerchantRepository,
    private val shippingRepository: ShippingRepository,
    private val financialTrxRepository: FinancialTrxRepository,
    private val couponRepository: CouponRepository,
    private val installmentsRepository: InstallmentsRepository,
    val cardListRepository: CardListRepository
) : ViewModel() {
    /**
     * Last code passed to checkCouponValidation. It is stored before the empty check, so after a
     * rejected attempt it can hold null or an empty value.
     */
    var couponCode: String? = ""
    /**
     * Navigation signal: moveToCardPayment posts CARD here, and the read-only move property
     * exposes it.
     */
    private val _move = MutableLiveData<String>()

    /**
     * Plain flag toggled by changeRedeemExpand, with redeemExpandedData mirroring it for
     * observers. Because postValue is asynchronous, the flag changes before observers see the new
     * value.
     */
    var redeemExpanded = false
    var redeemExpandedData = MutableLiveData<Boolean>()
    /**
     * Built by the last non-empty checkCouponValidation call. The card, card-token and
     * mobile-wallet builders attach this field, while makePayment's own branches attach its
     * parameter of the same name instead.
     */
    var couponValidationRequest: CouponValidationRequest? = null
    /**
     * Copied from the latest makePayment arguments. shippingAddressBaseNodel adds the shipping
     * nodes only when shippingAddress is non-null.
     */
    var shippingAddress: ShippingAddress? = null
    var deliveryDataModel: DeliveryDataModel? = null
    /**
     * Copied in makePayment. loyalityPointBaseModel sends the three loyalty values only when
     * loyaltyAccount is set and loyaltyPoints is above zero, so 150.0 points are sent but 0.0 is
     * not. loyaltyPointsMonetary itself is not checked and may go out as null.
     */
    var loyaltyPoints: Double? = null
    var loyaltyPointsMonetary: Double? = null
    var loyaltyAccount: WalletAccounts? = null
    /**
     * Wallet account for the CashAccount method; cashAccountBaseModel merges it into the request.
     */
    var cashAccount: WalletAccounts? = null
    /**
     * Flattened address built in makePayment from the address text and the governorate, city, area
     * and optional street codes. It stays set across later calls until another valid address
     * replaces it.
     */
    var shippingAddressLocalModel: HashMap<String, Any>? = null
    /**
     * Kept only so changeRedeemExpand can ask the fragment to redraw its redeem-points view;
     * attachPaymentFragment sets it.
     */
    var paymentFragment: PaymentFragment? = null
    /**
     * Card list stream taken from cardListRepository once, when the ViewModel is built.
     */
    val cardsListResponse: MutableLiveData<Resource<CardsListResponse>> =
        cardListRepository.cardsListResponse

    /**
     * Repository stream taken at construction. The CashOnDelivery, PayAtFawry, CashAccount and
     * Loyalty branches send their requests through hitCreatePayRefNo.
     */
    val createPayRefNoResponse: MutableLiveData<Resource<CreatePayRefNoResponse>> =
        paymentRepository._createPayRefNoResponse

    /**
     * Taken at construction. All four card builders and the mobile-number wallet path send through
     * hitMWalletR2PPayment.
     */
    val mWalletR2PResponse: MutableLiveData<Resource<MWalletPaymentResponse>> =
        paymentRepository._mWalletR2PPaymentResponse
    /**
     * Declared var, so assigning a new object here would stop this ViewModel from sharing the
     * repository's object. The QR branch of makeMWalletPayment sends through
     * hitMWalletScanQrPayment.
     */
    var mWalletSacnQrResponse: MutableLiveData<Resource<MWalletPaymentResponse>> =
        paymentRepository._mWalletScaQrPaymentResponse

    /**
     * Custom getter, so every read calls merchantRepository.getMerchants() and nothing is cached
     * here. makePayment also posts its missing-method error through this property.
     */
    val merchant: MutableLiveData<Resource<MerchantResponse>>
        get() = merchantRepository.getMerchants()

    /**
     * Re-read from the repository on each access, like shippingInfo below; getShippingCalc starts
     * the request.
     */
    val shippingCalculationLive: MutableLiveData<Resource<CalculateShippingFeesResponse>>
        get() = shippingRepository.shippingCalculationLive

    /**
     * Taken once at construction; getShippingInfo_2 asks the repository for the governorate list.
     */
    val governorateListLive: MutableLiveData<Resource<List<Governorate>>> =
        shippingRepository.getGovernorateLive

    val shippingInfo: MutableLiveData<Resource<ShippingResponse>>
        get() = shippingRepository.shippingInfo

    /**
     * Both VALU streams are taken at construction. makeValuPayment sends through hitValuPayment,
     * and getValuInstalmentPlans through hitValuInstalmentPlansApi.
     */
    val valuPaymentResponse: MutableLiveData<Resource<BaseResponse>> =
        paymentRepository.makeValuPayment

    val valuInstalmentPlanResponse: MutableLiveData<Resource<ValuInstalmentPlanResponse>> =
        paymentRepository.valuPaymentInstallmentPlanResponse

    /**
     * Lazy, so the repository is asked only once, on first access. That first access may come from
     * a coupon check or from onActivityDestroyed clearing the value.
     */
    val couponValidationResponseLive: MutableLiveData<Resource<CouponValidationResponse>> by lazy {
        couponRepository.getCouponValidationResponseLive()
    }

    /**
     * Instalment list stream taken at construction; getCardInstallmentList starts the load for the
     * launch merchant code.
     */
    val instalmentResponse: MutableLiveData<Resource<ArrayList<InstallmentPlanModel>>> =
        paymentRepository._getInstalmentsResponse
    val move: LiveData<String>
        get() = _move

    fun getMerchants() {
        merchantRepository.fetchMerchants()
    }

    /**
     * Despite its name, it only calls getGovernorateList on the shipping repository.
     */
    fun getShippingInfo_2() {
        shippingRepository.getGovernorateList()
    }

    fun getShippingCalc() {
        shippingRepository.makeShippingCalcReq()
    }

    /**
     * Uses setValue, so under LiveData rules it must run on the main thread. Observers of the
     * coupon stream get null in place of the previous validation, and then the merchant repository
     * is disposed. If the coupon stream was never read, touching it here creates it.
     */
    fun onActivityDestroyed() {
        couponValidationResponseLive.value = null
        merchantRepository.dispose()
    }

    fun makeBillUploadRq() {
        financialTrxRepository.makeBillUploadRq()
    }

    fun getInstallmentPlan() {
        installmentsRepository.getInstallmentPlans()
    }

    /**
     * Flips the flag, posts the new state, then asks the attached fragment, if any, to rebind at
     * once. That rebind can run before observers receive the posted value.
     */
    fun changeRedeemExpand() {
        redeemExpanded = !redeemExpanded
        redeemExpandedData.postValue(redeemExpanded)
        paymentFragment?.viewRedeemPointsInvalidateAll()
    }

    fun attachPaymentFragment(paymentFragment: PaymentFragment?) {
        this.paymentFragment = paymentFragment
    }

    fun moveToCardPayment() {
        _move.postValue("CARD")
    }

    // Make payment with the selected payment method
    fun makePayment(
        selectedCard: CardDetail?,
        isInstalmentAllowed: Boolean,
        selectedPlan: Int?,
        senNotification: Boolean?,
        scanQR: Boolean?,
        mobileNumber: String?,
        card: CardDetailsModel?,
        activty: Activity,
        customerCode: String?,
        shippingAddress: ShippingAddress?,
        deliveryDataModel: DeliveryDataModel?,
        loyaltyPoints: Double?,
        loyaltyPointsMonetary: Double?,
        loyaltyAccount: WalletAccounts?,
        couponValidationRequest: CouponValidationRequest?,
        cashAccount: WalletAccounts?,
        customProperties: ArrayList<CustomProperties>? = null,
        extraBillingAccKeys: ArrayList<ExtraBillingAccKeys>? = null,
        transferAmount:Double? = null
    ) {
        // Arguments are copied into fields first, so the helper builders and later callbacks, such
        // as the CVV and OTP dialogs, read this call's shipping, loyalty and cash-account data.
        // The coupon request is not copied: the branches that build their map here use the
        // parameter.
        this.shippingAddress = shippingAddress
        this.deliveryDataModel = deliveryDataModel
        this.loyaltyPointsMonetary = loyaltyPointsMonetary
        this.loyaltyPoints = loyaltyPoints
        this.loyaltyAccount = loyaltyAccount
        this.cashAccount = cashAccount

        // Code of the first method flagged as selected, or an empty string when none is; the call
        // throws if the merchant info or its method list is null.
        val selectedPaymentMethodCode: String? = getSelectedPaymentMethod()
        // With no method selected, a validation error goes to the merchant stream and no request
        // is sent.
        if (selectedPaymentMethodCode == "") {
            merchant.postValue(
                Resource.error(
                    ApiKeys.VALIDATION_ERROR,
                    applicationContext.getString(R.string.no_payment_method_selected),
                    null
                ))
        } else {

            // Shipping checks run before any branch, in the order address, governorate, city,
            // area. The first empty value shows one shared invalid-address toast and returns, so
            // nothing is sent. Without an address, both the checks and the local map are skipped.
            if (shippingAddress != null) {
                if (shippingAddress.address.isNullOrEmpty()) {
                    Toast.makeText(
                        activty,
                        activty.getString(R.string.invalid_address),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                if (shippingAddress.governorate?.code.isNullOrEmpty()) {
                    Toast.makeText(
                        activty,
                        activty.getString(R.string.invalid_address),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                if (shippingAddress.city?.code.isNullOrEmpty()) {
                    Toast.makeText(
                        activty,
                        activty.getString(R.string.invalid_address),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                if (shippingAddress.area?.code.isNullOrEmpty()) {
                    Toast.makeText(
                        activty,
                        activty.getString(R.string.invalid_address),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // The non-null assertions on the codes are covered by the checks above, but
                // receiverName is not checked, so a null receiver name throws here. The address
                // text passes through getAddressWithoutRegex twice.
                shippingAddressLocalModel = hashMapOf(
                    ("address" to getAddressWithoutRegex(getAddressWithoutRegex(shippingAddress.address!!))),
                    ("governorate" to shippingAddress.governorate!!.code!!),
                    ("city" to shippingAddress.city!!.code!!),
                    ("area" to shippingAddress.area!!.code!!),
                    ("receiverName" to shippingAddress.receiverName!!)
                )

                // Street is optional, but when present its code must be non-null or the assertion
                // throws.
                if (shippingAddress.street != null) {
                    shippingAddressLocalModel!!["street"] = shippingAddress.street!!.code!!
                }

            }

            // Dispatch on the method code. Any code not listed here, card payments included, takes
            // the else branch.
            when (selectedPaymentMethodCode) {
                "MWALLET" -> {
                    // mobile wallet payment
                    makeMWalletPayment(senNotification, scanQR, mobileNumber)
                }
                "CashOnDelivery" -> {
                    // A missing customer profile id becomes an empty string in the signed text.
                    val customerProfileId = if (fawryLaunchModel?.launchCustomerModel?.customerProfileId != null) {
                        fawryLaunchModel?.launchCustomerModel?.customerProfileId ?: ""
                    } else {
                        ""
                    }

                    var baseJsonObject: HashMap<String, Any?> =
                        getBasePaymentModel(selectedPaymentMethodCode)
                    var signature = ""

                    // A signature given in the launch model is used as is. Otherwise it is the
                    // SHA-256 of merchant code, merchant reference, profile id, method code,
                    // amount after convertArabic and secret code, joined with no separators. For
                    // example M1, R7, P3, CashOnDelivery, 100.0 and S give
                    // M1R7P3CashOnDelivery100.0S. A null part is written as the text null by the
                    // template.
                    if (fawryLaunchModel?.signature != null) {
                        signature = fawryLaunchModel?.signature ?: ""
                    } else {
                        val data =
                            "${fawryLaunchModel?.launchMerchantModel?.merchantCode}${fawryLaunchModel?.launchMerchantModel?.merchantRefNum}${customerProfileId}${selectedPaymentMethodCode}${
                            convertArabic(
                                baseJsonObject["amount"].toString()
                            )
                        }${fawryLaunchModel?.secretCode}"

                        signature = EncryptionUtil.encryptToSHA256(data)
                    }

                    baseJsonObject["signature"] = signature

                    // Shipping nodes are added after signing, so they are not part of the signed
                    // text; this branch adds no loyalty or cash-account data.
                    baseJsonObject = shippingAddressBaseNodel(baseJsonObject)

                    // This is the couponValidationRequest parameter, which hides the field set by
                    // checkCouponValidation.
                    if (couponValidationRequest != null) {
                        baseJsonObject["couponValidationRequest"] = couponValidationRequest
                    }

                    // Goes to the reference-number call, not the R2P call that card and wallet
                    // payments use.
                    paymentRepository.hitCreatePayRefNo(baseJsonObject)
                }
                "PayAtFawry" -> {
                    // Same steps as CashOnDelivery, with PayAtFawry as the signed method code.
                    val customerProfileId = if (fawryLaunchModel?.launchCustomerModel?.customerProfileId != null) {
                        fawryLaunchModel?.launchCustomerModel?.customerProfileId ?: ""
                    } else {
                        ""
                    }

                    var baseJsonObject: HashMap<String, Any?> =
                        getBasePaymentModel(selectedPaymentMethodCode)
                    var signature = ""

                    if (fawryLaunchModel?.signature != null) {
                        signature = fawryLaunchModel?.signature ?: ""
                    } else {
                        val data =
                            "${fawryLaunchModel?.launchMerchantModel?.merchantCode}${fawryLaunchModel?.launchMerchantModel?.merchantRefNum}${customerProfileId}${selectedPaymentMethodCode}${
                            convertArabic(
                                baseJsonObject["amount"].toString()
                            )
                        }${fawryLaunchModel?.secretCode}"

                        signature = EncryptionUtil.encryptToSHA256(data)
                    }

                    baseJsonObject["signature"] = signature

                    baseJsonObject = shippingAddressBaseNodel(baseJsonObject)

                    if (couponValidationRequest != null) {
                        baseJsonObject["couponValidationRequest"] = couponValidationRequest
                    }

                    paymentRepository.hitCreatePayRefNo(baseJsonObject)
                }
                "VALU" -> {
                    // Only a null customer code is rejected; an empty one still opens the OTP
                    // dialog.
                    if (customerCode == null) {

                        Toast.makeText(
                            activty,
                            activty.getString(R.string.please_enter_valu_customer_code),
                            Toast.LENGTH_SHORT
                        ).show()

                        return
                    }
                    // The request is sent only from the OTP dialog's okay callback, always with
                    // tenure 0. A VALU payment carries no shipping, loyalty or coupon data.
                    EnterOtp.showDialog(activty, object : EnterOtp.CallBacks {
                        override fun okayClicked(otp: String) {
                            makeValuPayment(customerCode, 0, otp)
                        }
                    })
                }
                "CashAccount" -> {

                    // Signed like the other cash-style methods. After signing it merges shipping,
                    // then loyalty, then cash-account nodes, so a CashAccount request can also
                    // carry loyalty points.
                    val customerProfileId = if (fawryLaunchModel?.launchCustomerModel?.customerProfileId != null) {
                        fawryLaunchModel?.launchCustomerModel?.customerProfileId ?: ""
                    } else {
                        ""
                    }

                    var baseJsonObject: HashMap<String, Any?> =
                        getBasePaymentModel(selectedPaymentMethodCode)
                    var signature = ""

                    if (fawryLaunchModel?.signature != null) {
                        signature = fawryLaunchModel?.signature ?: ""
                    } else {
                        val data =
                            "${fawryLaunchModel?.launchMerchantModel?.merchantCode}${fawryLaunchModel?.launchMerchantModel?.merchantRefNum}${customerProfileId}${selectedPaymentMethodCode}${
                            convertArabic(
                                baseJsonObject["amount"].toString()
                            )
                        }${fawryLaunchModel?.secretCode}"

                        signature = EncryptionUtil.encryptToSHA256(data)
                    }

                    baseJsonObject["signature"] = signature
                    baseJsonObject = shippingAddressBaseNodel(baseJsonObject)
                    baseJsonObject = loyalityPointBaseModel(baseJsonObject)
                    baseJsonObject = cashAccountBaseModel(baseJsonObject)

                    if (couponValidationRequest != null) {
                        baseJsonObject["couponValidationRequest"] = couponValidationRequest
                    }

                    paymentRepository.hitCreatePayRefNo(baseJsonObject)
                }
                "Loyalty" -> {

                    // Same as CashAccount but without the cash-account node; points go in only
                    // when loyaltyPoints is above zero.
                    val customerProfileId = if (fawryLaunchModel?.launchCustomerModel?.customerProfileId != null) {
                        fawryLaunchModel?.launchCustomerModel?.customerProfileId ?: ""
                    } else {
                        ""
                    }

                    var baseJsonObject: HashMap<String, Any?> =
                        getBasePaymentModel(selectedPaymentMethodCode)
                    var signature = ""

                    if (fawryLaunchModel?.signature != null) {
                        signature = fawryLaunchModel?.signature ?: ""
                    } else {
                        val data =
                            "${fawryLaunchModel?.launchMerchantModel?.merchantCode}${fawryLaunchModel?.launchMerchantModel?.merchantRefNum}${customerProfileId}${selectedPaymentMethodCode}${
                            convertArabic(
                                baseJsonObject["amount"].toString()
                            )
                        }${fawryLaunchModel?.secretCode}"

                        signature = EncryptionUtil.encryptToSHA256(data)
                    }

                    baseJsonObject["signature"] = signature
                    baseJsonObject = shippingAddressBaseNodel(baseJsonObject)
                    baseJsonObject = loyalityPointBaseModel(baseJsonObject)

                    if (couponValidationRequest != null) {
                        baseJsonObject["couponValidationRequest"] = couponValidationRequest
                    }

                    paymentRepository.hitCreatePayRefNo(baseJsonObject)
                }
                else -> {
                    // A non-empty customer token means stored cards are used, so a selected card
                    // is required; otherwise the typed card details are checked.
                    if (!fawryLaunchModel?.launchCustomerModel?.customerToken.isNullOrEmpty()) {
                        if (selectedCard == null) {
                            makeToast(
                                applicationContext,
                                applicationContext.getString(R.string.please_select_card_first)
                            )
                            return
                        }
                        // An instalment flow needs a plan. Inside the CVV callback, after the user
                        // confirms, plan -1 pays the full amount with the token, and any other
                        // value is sent as the instalment plan id.
                        if (isInstalmentAllowed) {
                            if (selectedPlan == null) {
                                makeToast(
                                    applicationContext,
                                    applicationContext.getString(R.string.please_select_plan_first)
                                )
                                return
                            }
                            EnterCvv.showDialog(activty, object : EnterCvv.CallBacks {
                                override fun okayClicked(cvv: String) {
                                    if (selectedPlan == -1) {
                                        makePaymentWithCardToken(selectedCard, cvv)
                                    } else {
                                        makeInstalmentPaymentWithCardToken(selectedCard, selectedPlan, cvv)
                                    }
                                }
                            })
                        } else {
                            // Cards with this brand string skip the CVV dialog and are charged
                            // without a CVV, so none appears in their signed text either.
                            if (selectedCard.brand == "Beanos Card") {
                                makePaymentWithCardToken(selectedCard, "")
                            } else {
                                EnterCvv.showDialog(activty, object : EnterCvv.CallBacks {
                                    override fun okayClicked(cvv: String) {
                                        makePaymentWithCardToken(selectedCard, cvv)
                                    }
                                })
                            }
                        }
                    } else {
                        // Typed-card checks run in this order and stop at the first failure with a
                        // toast: plan, card, number, expiry month or year, CVV. Only presence is
                        // checked, not format. Only the full-amount path with plan -1 forwards
                        // customProperties, extraBillingAccKeys and transferAmount.
                        if (isInstalmentAllowed) {
                            if (selectedPlan == null) {
                                makeToast(
                                    applicationContext,
                                    applicationContext.getString(R.string.please_select_plan_first)
                                )
                            } else if (card == null) {
                                makeToast(
                                    activty,
                                    applicationContext.getString(R.string.please_select_card_first)
                                )
                            } else if (card.cardNumber.isNullOrEmpty()) {
                                makeToast(
                                    applicationContext,
                                    applicationContext.getString(R.string.error_valid_card)
                                )
                            } else if (card.cardExpiryMonth.isNullOrEmpty() || card.cardExpiryYear.isNullOrEmpty()) {
                                makeToast(
                                    applicationContext,
                                    applicationContext.getString(R.string.error_valid_expiry_date)
                                )
                            } else if (card.cvv.isNullOrEmpty()) {
                                makeToast(
                                    applicationContext,
                                    applicationContext.getString(R.string.enter_cvv)
                                )
                            } else if (selectedPlan == -1) {
                                makePaymentWithCard(card, customProperties, extraBillingAccKeys, transferAmount)
                            } else {
                                makeInstalmentPaymentWithCard(card, selectedPlan)
                            }
                        } else {
                            // Same checks without the plan step; here a missing card asks the user
                            // to add card details.
                            if (card == null) {
                                makeToast(
                                    activty,
                                    applicationContext.getString(R.string.add_your_card_details)
                                )
                            } else if (card.cardNumber.isNullOrEmpty()) {
                                makeToast(
                                    applicationContext,
                                    applicationContext.getString(R.string.error_valid_card)
                                )
                            } else if (card.cardExpiryMonth.isNullOrEmpty() || card.cardExpiryYear.isNullOrEmpty()) {
                                makeToast(
                                    applicationContext,
                                    applicationContext.getString(R.string.error_valid_expiry_date)
                                )
                            } else if (card.cvv.isNullOrEmpty()) {
                                makeToast(
                                    applicationContext,
                                    applicationContext.getString(R.string.enter_cvv)
                                )
                            } else {
                                makePaymentWithCard(card, customProperties, extraBillingAccKeys, transferAmount)
                            }
                        }
                    }
                }
            }
        }
    }

    // Make payment with card token
    fun makePaymentWithCardToken(card: CardDetail, cvv: String) {
        val customerProfileId = if (fawryLaunchModel?.launchCustomerModel?.customerProfileId != null) {
            fawryLaunchModel?.launchCustomerModel?.customerProfileId ?: ""
        } else {
            ""
        }


        // The CARD base model is built before signing because the signed amount is read from it.
        // The amount is used as stored, without the convertArabic step of the cash-style methods.
        var baseJsonObject: HashMap<String, Any?> = getBasePaymentModel("CARD")
        var signature: String? = ""

        if (fawryLaunchModel?.signature != null) {
            signature = fawryLaunchModel?.signature ?: ""
        } else {

            // With allow3DPayment true, the return URL sent below is put in front of the secret
            // code in the signed text. With it false, a null secret code becomes the text null
            // through toString.
            var secureString = if (fawryLaunchModel?.allow3DPayment == true)
            {"http://www.merchanturl.com/returnpage${fawryLaunchModel?.secretCode}"} else
            {fawryLaunchModel?.secretCode.toString()}

            // Signed order: merchant code, reference, profile id, CARD, amount, card token, CVV,
            // then the secure string. Without 3-D Secure, M1, R7, P3, 50.0, T9, 123 and secret S
            // give M1R7P3CARD50.0T9123S.
            val signatureString = "${fawryLaunchModel?.launchMerchantModel?.merchantCode}" +
                    "${fawryLaunchModel?.launchMerchantModel?.merchantRefNum}" +
                    "${customerProfileId}" +
                    "CARD" +
                    "${baseJsonObject["amount"]}" +
                    card.token +
                    cvv +
                    secureString

            signature = EncryptionUtil.encryptToSHA256(signatureString)
        }

        baseJsonObject["signature"] = signature
        baseJsonObject["cardToken"] = card.token
        baseJsonObject["cvv"] = cvv
        baseJsonObject = shippingAddressBaseNodel(baseJsonObject)
        baseJsonObject = loyalityPointBaseModel(baseJsonObject)

        // The 3-D Secure flags go in after the shipping and loyalty merge. This token path sets
        // authCaptureModePayment to true, while makePaymentWithCard sets it to false.
        if (fawryLaunchModel?.allow3DPayment == true) {
            baseJsonObject["enable3DS"] = true
            baseJsonObject["returnUrl"] = "http://www.merchanturl.com/returnpage"
            baseJsonObject["authCaptureModePayment"] = true
        }

        // This builder and the card and wallet builders below read the field set by
        // checkCouponValidation, not a parameter.
        if (couponValidationRequest != null) {
            baseJsonObject["couponValidationRequest"] = couponValidationRequest
        }

        // Token card payments use the same R2P call as mobile-number wallet payments.
        paymentRepository.hitMWalletR2PPayment(baseJsonObject)
    }

    // Make instalment payment with card token
    fun makeInstalmentPaymentWithCardToken(card: CardDetail, planId: Int, cvv: String) {
        val customerProfileId = if (fawryLaunchModel?.launchCustomerModel?.customerProfileId != null) {
            fawryLaunchModel?.launchCustomerModel?.customerProfileId ?: ""
        } else {
            ""
        }


        var baseJsonObject: HashMap<String, Any?> = getBasePaymentModel("CARD")

        // The plan id follows the CVV, then the secret code comes last. No return URL is signed or
        // sent, even when 3-D Secure is allowed. The earlier inputs with plan 4 give
        // M1R7P3CARD50.0T91234S.
        val signature = if (fawryLaunchModel?.signature != null) {
            fawryLaunchModel?.signature ?: ""
        } else {

            val data = "${fawryLaunchModel?.launchMerchantModel?.merchantCode}" +
                    "${fawryLaunchModel?.launchMerchantModel?.merchantRefNum}" +
                    "${customerProfileId}" +
                    "CARD" +
                    "${baseJsonObject["amount"]}" +
                    card.token +
                    cvv +
                    planId +
                    fawryLaunchModel?.secretCode

            EncryptionUtil.encryptToSHA256(data)

        }

        baseJsonObject["signature"] = signature

        baseJsonObject["cardToken"] = card.token
        baseJsonObject["cvv"] = cvv
        // The plan id is sent as a number, while the signature used its decimal text.
        baseJsonObject["installmentPlanId"] = planId
        baseJsonObject = shippingAddressBaseNodel(baseJsonObject)
        baseJsonObject = loyalityPointBaseModel(baseJsonObject)

        if (couponValidationRequest != null) {
            baseJsonObject["couponValidationRequest"] = couponValidationRequest
        }

        paymentRepository.hitMWalletR2PPayment(baseJsonObject)
    }

    // Make payment with card
    fun makePaymentWithCard( card: CardDetailsModel, customProperties: ArrayList<CustomProperties>? = null,

                             extraBillingAccKeys: ArrayList<ExtraBillingAccKeys>? = null, transferAmount: Double? = null
    ) {
        val customerProfileId = if (fawryLaunchModel?.launchCustomerModel?.customerProfileId != null) {
            fawryLaunchModel?.launchCustomerModel?.customerProfileId ?: ""
        } else {
            ""
        }

        // In AVL launch mode the base model comes from getBasePaymentModelForAVL with the custom
        // properties, extra billing keys and transfer amount. In any other mode those three
        // arguments are ignored.
        var baseJsonObject: HashMap<String, Any?> =
            if (launchMode == LaunchMode.AVL){
                getBasePaymentModelForAVL("CARD", customProperties, extraBillingAccKeys, transferAmount)
            }else{
                getBasePaymentModel("CARD")
            }


        var signature: String? = ""

        if (fawryLaunchModel?.signature != null) {
            signature = fawryLaunchModel?.signature ?: ""
        } else {
            var secureString = if (fawryLaunchModel?.allow3DPayment == true)
            {"http://www.merchanturl.com/returnpage${fawryLaunchModel?.secretCode}"} else
            {fawryLaunchModel?.secretCode.toString()}

            // Signed order: merchant code, reference, profile id, CARD, amount, card number,
            // expiry year, expiry month, CVV, then the secure string. Year comes before month, as
            // in the instalment variant.
            val data = "${fawryLaunchModel?.launchMerchantModel?.merchantCode}" +
                    "${fawryLaunchModel?.launchMerchantModel?.merchantRefNum}" +
                    "${customerProfileId}" +
                    "CARD" +
                    "${baseJsonObject["amount"]}" +
                     card.cardNumber +
                     card.cardExpiryYear +
                     card.cardExpiryMonth+
                     card.cvv +
                     secureString

            signature = EncryptionUtil.encryptToSHA256(data)
        }

        // The raw card fields are sent alongside the signature, under the same key names as the
        // model fields.
        baseJsonObject["signature"] = signature
        baseJsonObject["cardNumber"] = card.cardNumber
        baseJsonObject["cardExpiryYear"] = card.cardExpiryYear
        baseJsonObject["cardExpiryMonth"] = card.cardExpiryMonth
        baseJsonObject["cvv"] = card.cvv

        if (fawryLaunchModel?.allow3DPayment == true){
            baseJsonObject["enable3DS"] = true
            baseJsonObject["returnUrl"] = "http://www.merchanturl.com/returnpage"
            baseJsonObject["authCaptureModePayment"] = false
        }

        baseJsonObject = shippingAddressBaseNodel(baseJsonObject)
        baseJsonObject = loyalityPointBaseModel(baseJsonObject)

        if (couponValidationRequest != null) {
            baseJsonObject["couponValidationRequest"] = couponValidationRequest
        }

        paymentRepository.hitMWalletR2PPayment(baseJsonObject)
    }

    // Make instalment payment with card
    fun makeInstalmentPaymentWithCard( card: CardDetailsModel, planId: Int ) {
        val customerProfileId = if (fawryLaunchModel?.launchCustomerModel?.customerProfileId != null) {
            fawryLaunchModel?.launchCustomerModel?.customerProfileId ?: ""
        } else {
            ""
        }


        var baseJsonObject: HashMap<String, Any?> =
            getBasePaymentModel("CARD")


        var signature = ""

        if (fawryLaunchModel?.signature != null) {
            signature = fawryLaunchModel?.signature ?: ""
        } else {
            // Like the token instalment signature, but with number, year, month and CVV in place
            // of token and CVV, followed by the plan id and secret code.
            val data = "${fawryLaunchModel?.launchMerchantModel?.merchantCode}" +
                    "${fawryLaunchModel?.launchMerchantModel?.merchantRefNum}" +
                    "${customerProfileId}" +
                    "CARD" +
                    "${baseJsonObject["amount"]}" +
                    card.cardNumber +
                    card.cardExpiryYear +
                    card.cardExpiryMonth +
                    card.cvv+
                    planId +
                    fawryLaunchModel?.secretCode

            signature = EncryptionUtil.encryptToSHA256(data)
        }

        baseJsonObject["signature"] = signature
        baseJsonObject["cardNumber"] = card.cardNumber
        baseJsonObject["cardExpiryYear"] = card.cardExpiryYear
        baseJsonObject["cardExpiryMonth"] = card.cardExpiryMonth
        baseJsonObject["cvv"] = card.cvv
        baseJsonObject["installmentPlanId"] = planId
        baseJsonObject = shippingAddressBaseNodel(baseJsonObject)
        baseJsonObject = loyalityPointBaseModel(baseJsonObject)

        if (couponValidationRequest != null) {
            baseJsonObject["couponValidationRequest"] = couponValidationRequest
        }

        paymentRepository.hitMWalletR2PPayment(baseJsonObject)
    }

    // Get installment list
    fun getCardInstallmentList() {

        // A null merchant code is passed to the repository unchanged.
        val merchantCode = fawryLaunchModel?.launchMerchantModel?.merchantCode

        paymentRepository.hitGetInstalments(merchantCode)
    }

    // Make mobile wallet payment
    fun makeMWalletPayment(senNotification: Boolean?, scanQR: Boolean?, mobileNumber: String?) {
        // Both choices null means nothing was picked. A true senNotification selects R2P by mobile
        // number. Every other case takes the QR path, including senNotification false, or null
        // with scanQR set.
        if (senNotification == null && scanQR == null) {
            Toast.makeText(
                applicationContext,
                applicationContext.getString(R.string.please__select_payment_method),
                Toast.LENGTH_SHORT
            ).show()
        } else if (senNotification != null && senNotification) {
            // A null number throws here; only an empty one gets the toast.
            if (mobileNumber!!.isEmpty()) {
                Toast.makeText(
                    applicationContext,
                    applicationContext.getString(R.string.mobile_number_cant_be_empty),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val customerProfileId = if (fawryLaunchModel?.launchCustomerModel?.customerProfileId != null) {
                    fawryLaunchModel?.launchCustomerModel?.customerProfileId ?: ""
                } else {
                    ""
                }


                var baseJsonObject: HashMap<String, Any?> = getBasePaymentModel("MWALLET")

                var signature = ""

                if (fawryLaunchModel?.signature != null) {
                    signature = fawryLaunchModel?.signature ?: ""
                } else {
                    // The mobile number sits between the amount and the secret code, so amount
                    // 20.0 and number N5 give M1R7P3MWALLET20.0N5S.
                    val data = "${fawryLaunchModel?.launchMerchantModel?.merchantCode}" +
                            "${fawryLaunchModel?.launchMerchantModel?.merchantRefNum}" +
                            "${customerProfileId}" +
                            "MWALLET" +
                            "${baseJsonObject["amount"]}" +
                            mobileNumber +
                            fawryLaunchModel?.secretCode

                    signature = EncryptionUtil.encryptToSHA256(data)
                }

                baseJsonObject["signature"] = signature
                baseJsonObject["debitMobileWalletNo"] = mobileNumber
                baseJsonObject = shippingAddressBaseNodel(baseJsonObject)
                baseJsonObject = loyalityPointBaseModel(baseJsonObject)

                if (couponValidationRequest != null) {
                    baseJsonObject["couponValidationRequest"] = couponValidationRequest
                }

                paymentRepository.hitMWalletR2PPayment(baseJsonObject)
            }
        } else {
            val customerProfileId = if (fawryLaunchModel?.launchCustomerModel?.customerProfileId != null) {
                fawryLaunchModel?.launchCustomerModel?.customerProfileId ?: ""
            } else {
                ""
            }

            var baseJsonObject: HashMap<String, Any?> = getBasePaymentModel("MWALLET")

            var signature = ""
            if (fawryLaunchModel?.signature != null) {
                signature = fawryLaunchModel?.signature ?: ""
            } else {
                // The QR signature has no number: merchant code, reference, profile id, MWALLET,
                // amount, secret code.
                val data = "${fawryLaunchModel?.launchMerchantModel?.merchantCode}" +
                        "${fawryLaunchModel?.launchMerchantModel?.merchantRefNum}" +
                        "${customerProfileId}" +
                        "MWALLET" +
                        "${baseJsonObject["amount"]}" +
                        fawryLaunchModel?.secretCode
                signature = EncryptionUtil.encryptToSHA256(data)
            }

            baseJsonObject["signature"] = signature
            baseJsonObject = shippingAddressBaseNodel(baseJsonObject)

            baseJsonObject = loyalityPointBaseModel(baseJsonObject)

            if (couponValidationRequest != null) {
                baseJsonObject["couponValidationRequest"] = couponValidationRequest
            }

            paymentRepository.hitMWalletScanQrPayment(baseJsonObject)
        }
    }

    /**
     * Changes and returns the same map so callers can reassign it in a chain. A null account, null
     * points or points of 0.0 add nothing.
     */
    private fun loyalityPointBaseModel(baseJsonObject: HashMap<String, Any?>): HashMap<String, Any?> {
        if (loyaltyAccount != null && loyaltyPoints != null && loyaltyPoints!! > 0) {
            baseJsonObject["loyaltyPoints"] = loyaltyPoints
            baseJsonObject["loyaltyPointsMonetary"] = loyaltyPointsMonetary
            baseJsonObject["loyaltyAccount"] = loyaltyAccount
        }
        return baseJsonObject
    }

    /**
     * Called only from the CashAccount branch; it adds the account only when makePayment stored
     * one.
     */
    private fun cashAccountBaseModel(baseJsonObject: HashMap<String, Any?>): HashMap<String, Any?> {
        if (cashAccount != null) {
            baseJsonObject["cashAccount"] = cashAccount
        }
        return baseJsonObject
    }

    /**
     * The check is on the shippingAddress field, but the values sent are shippingAddressLocalModel
     * and deliveryDataModel. On the makePayment path a non-null address means the local map was
     * rebuilt in that same call, since a bad address returns early.
     */
    private fun shippingAddressBaseNodel(baseJsonObject: HashMap<String, Any?>): HashMap<String, Any?> {
        if (shippingAddress != null) {
            baseJsonObject["selectedShippingAddress"] = shippingAddressLocalModel
            baseJsonObject["selectedDeliveryType"] = deliveryDataModel
        }
        return baseJsonObject
    }

    /**
     * Signs merchant code, reference, profile id, VALU, amount, customer code and secret code. The
     * customer code is sent at the top level and again inside valUBillData.
     */
    fun makeValuPayment( customerCode: String, tenure: Int, otp: String) {
        val customerProfileId = if (fawryLaunchModel?.launchCustomerModel?.customerProfileId != null) {
            fawryLaunchModel?.launchCustomerModel?.customerProfileId ?: ""
        } else {
            ""
        }


        var baseJsonObject: HashMap<String, Any?> = getBasePaymentModel("VALU")

        var signature = ""

        if (fawryLaunchModel?.signature != null) {
            signature = fawryLaunchModel?.signature ?: ""
        } else {
            val data = "${fawryLaunchModel?.launchMerchantModel?.merchantCode}" +
                    "${fawryLaunchModel?.launchMerchantModel?.merchantRefNum}" +
                    "${customerProfileId}" +
                    "VALU" +
                    "${baseJsonObject["amount"]}" +
                    customerCode+
                    fawryLaunchModel?.secretCode

            signature = EncryptionUtil.encryptToSHA256(data)
        }

        baseJsonObject["signature"] = signature
        baseJsonObject["valuCustomerCode"] = customerCode
        // Order reference, transaction id and description are sent empty. amountPaid repeats the
        // base amount, and tenure comes from the caller, which passes 0 from makePayment.
        baseJsonObject["valUBillData"] = hashMapOf(
            "customerCode" to customerCode,
            "tenure" to tenure,
            "otpValue" to otp,
            "orderRefNo" to "",
            "transactionId" to "",
            "purchaseDesc" to "",
            "amountPaid" to baseJsonObject["amount"]
        )

        paymentRepository.hitValuPayment(baseJsonObject)

    }

    /**
     * Signed exactly like makeValuPayment, so the same inputs give the same signature. It adds
     * only the customer code, with no OTP or bill data.
     */
    fun getValuInstalmentPlans(customerCode: String){

        val customerProfileId = if (fawryLaunchModel?.launchCustomerModel?.customerProfileId != null) {
            fawryLaunchModel?.launchCustomerModel?.customerProfileId ?: ""
        } else {
            ""
        }


        var baseJsonObject: HashMap<String, Any?> = getBasePaymentModel("VALU")

        var signature = ""

        if (fawryLaunchModel?.signature != null) {
            signature = fawryLaunchModel?.signature ?: ""
        } else {
            val data = "${fawryLaunchModel?.launchMerchantModel?.merchantCode}" +
                    "${fawryLaunchModel?.launchMerchantModel?.merchantRefNum}" +
                    "${customerProfileId}" +
                    "VALU" +
                    "${baseJsonObject["amount"]}" +
                    customerCode+
                    fawryLaunchModel?.secretCode

            signature = EncryptionUtil.encryptToSHA256(data)
        }

        baseJsonObject["signature"] = signature
        baseJsonObject["valuCustomerCode"] = customerCode

        paymentRepository.hitValuInstalmentPlansApi(baseJsonObject)

    }


    @Suppress("UNCHECKED_CAST")
    fun checkCouponValidation(couponCode: String?) {
        // Stored before validation, so couponCode reflects the last attempt even when it is
        // rejected.
        this.couponCode = couponCode

        // A null or empty code posts error 112 with a message and sends nothing; the earlier
        // couponValidationRequest stays in place.
        if (this.couponCode.isNullOrEmpty()) {
            couponValidationResponseLive.postValue(
                Resource.error(
                    112,
                    applicationContext.getString(R.string.error_empty_coupon_code),
                    null
                )
            )
        } else {
            val chargeItems = ArrayList<BillItems>()
            // Each launch charge item is copied into a BillItems with the same id, description,
            // quantity, price and variant code; a null chargeItems list throws here.
            fawryLaunchModel?.chargeItems!!.forEach { billItems ->

                chargeItems.add(
                    BillItems(
                        itemId = billItems.fawryItemId,
                        description = billItems.fawryItemDescription,
                        quantity = billItems.fawryItemQuantity,
                        price = billItems.fawryItemPrice,
                        variantCode = billItems.fawryItemVariantCode
                    )
                )
            }
            val bill = Bill(chargeItems)

            // Records the bill total as the order amount cost. Any exception is swallowed, so
            // validation still goes ahead.
            try {
                addOrderAmountCost(
                    Cost(
                        R.string.cost_order_amount,
                        Cost.ORDER_AMOUNT,
                        bill.billItemsCost
                    )
                )
            } catch (e: Exception) {
            }

            // Any language other than ENGLISH is sent as AR.
            val language: String = if (FawrySdk.language == Languages.ENGLISH) "EN" else "AR"
            val merchantInfo = MerchantRepository.getMerchantInfo()


            // The request carries language, code, the promo partner id from merchant info (null
            // when missing), the copied items and getTotalOfChargeItems. It is kept in the field
            // so later card and wallet payments attach it.
            couponValidationRequest = CouponValidationRequest(
                language,
                couponCode,
                merchantInfo?.merchantDataModel?.promoPartnerId,
                chargeItems,
                getTotalOfChargeItems()
            )


            this.couponRepository.validateCoupon(couponValidationRequest!!)

        }

    }

    /**
     * Lists installed apps with a launcher activity whose package name contains com. and one of
     * wallet, Wallet or mwallet; com.example.mywallet matches but org.example.wallet does not. An
     * app with several launcher activities is added once per activity. Each one becomes a
     * PaymentMethod with its PackageManager label and icon.
     */
    fun getSupportedApplications(): ArrayList<PaymentMethod> {

        val walletsPaymentMethods = ArrayList<PaymentMethod>()
        val appInfos = ArrayList<ApplicationInfo>()
        val pm: PackageManager = applicationContext.getPackageManager()
        val i = Intent("android.intent.action.MAIN", null as Uri?)
        i.addCategory("android.intent.category.LAUNCHER")

        val availableActivities: List<ResolveInfo> =
            pm.queryIntentActivities(i, PackageManager.GET_RESOLVED_FILTER)

        if (availableActivities.isNotEmpty()) {
            for (ri in availableActivities) {
                val pkg: String = ri.activityInfo.applicationInfo.packageName
                if (pkg.contains("com.")) {
                    if (pkg.contains("wallet") || pkg.contains("Wallet") || pkg.contains("mwallet")) {
                        appInfos.add(ri.activityInfo.applicationInfo)
                    }
                }
            }
        }
        if (appInfos.size > 0) {
            for (p in appInfos) {
                val appName = pm.getApplicationLabel(p) as String
                val packageName = p.packageName
                val walletPaymentMethod =
                    PaymentMethod(appName, packageName, true, 0.0, false)
                val appIcon = pm.getApplicationIcon(p)
                walletPaymentMethod.setIcon(appIcon)
                walletsPaymentMethods.add(walletPaymentMethod)
            }
        }
        return walletsPaymentMethods
    }

    /**
     * A return inside the inline forEach lambda exits getSelectedPaymentMethod itself, so the
     * first selected method wins. An empty string comes back when none is selected, and a null
     * merchant info or method list throws.
     */
    fun getSelectedPaymentMethod(): String? {
        var paymentCode = ""
        val merchantInfo = MerchantRepository.getMerchantInfo()
        merchantInfo?.paymentMethods!!.forEach { item ->
            if (item.selected) {
                paymentCode = item.code.toString()
                return paymentCode
            }
        }

        return paymentCode
    }

    /**
     * Returns true at the first method whose code equals the argument exactly, including case; the
     * non-local return works because forEach is inline. A null merchant info or method list
     * throws.
     */
    fun isPaymentMethodExistByCode(code: String): Boolean {

        val merchantInfo = MerchantRepository.getMerchantInfo()
        merchantInfo?.paymentMethods!!.forEach { item ->
            if (item.code == code) {
                return true
            }
        }

        return false
    }
}
