/*
 * Validates card details for a payment, builds a charge map signed with SHA-256 and sends it
 * through the payment repository, using a 3-D Secure request for the "VC" service type and for
 * "MC" when the merchant allows it. Merchant data is requested at construction so the "MC"
 * decision can read it later. Validation errors and payment results reach observers through the
 * same card payment LiveData. Separate LiveData properties expose MIGS and anonymous pay results
 * from the financial transaction repository.
 */
package com.app.mylibrary.ui.payment_module.card_payment_frag

import android.content.Context

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.app.mylibrary.FawrySdk
import com.app.mylibrary.R
import com.app.mylibrary.models.AnonymousPayResponse
import com.app.mylibrary.models.CardPaymentResponse
import com.app.mylibrary.models.CouponValidationRequest
import com.app.mylibrary.models.DeliveryDataModel
import com.app.mylibrary.models.MerchantResponse
import com.app.mylibrary.models.MigsResponseWrapper
import com.app.mylibrary.models.ShippingAddress
import com.app.mylibrary.models.WalletAccounts
import com.app.mylibrary.network.ApiKeys
import com.app.mylibrary.ui.common.FinancialTrxRepository
import com.app.mylibrary.ui.common.MerchantRepository
import com.app.mylibrary.ui.payment_module.payment_frag.PaymentRepository
import com.app.mylibrary.utils.EncryptionUtil
import com.app.mylibrary.utils.FawryUtils
import com.app.mylibrary.utils.Resource

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.HashMap

class CardPaymentViewModel @ViewModelInject constructor(
    @ApplicationContext val mContext: Context,
    private val paymentRepository: PaymentRepository,
    private val merchantRepository: MerchantRepository,
    private val financialTrxRepository: FinancialTrxRepository
) :
    ViewModel() {


    /**
     * Sent as the 3-D Secure return address, and appended to the signature only when a secure
     * payment is signed.
     */
    val returnUrl = "http://www.merchanturl.com/returnpage"

    /**
     * getSignature builds its hash from the card number and pin held in these properties.
     */
    var cardNumber: String? = null
    var expiryDate: String? = null
    var cardPin: String? = null
    var confirmCardPin: String? = null

    var shippingAddress: ShippingAddress? = null
    var deliveryDataModel: DeliveryDataModel? = null
    var loyaltyPoints: Double? = null
    var loyaltyPointsMonetary: Double? = null
    var loyaltyAccount: WalletAccounts? = null
    var shippingAddressLocalModel: HashMap<String, Any>? = null


    init {

        // Load merchant data as soon as the view model is created
        merchantRepository.fetchMerchants()

    }

    fun makePayment(
        cardNumber: String?,
        expiryDate: String?,
        cardPin: String?,
        confirmCardPin: String?,
        shippingAddress: ShippingAddress?,
        deliveryDataModel: DeliveryDataModel?,
        loyaltyPoints: Double?,
        loyaltyPointsMonetary: Double?,
        loyaltyAccount: WalletAccounts?,
        couponValidationRequest: CouponValidationRequest?,
    ) {

        var expMonth = ""
        var expYear = ""

        // A null expiry throws here, and a value with no slash throws on index 1; the catch leaves
        // both parts empty so the length check below rejects them.
        try {
            val expirySplit = expiryDate!!.split("/")

            expMonth = expirySplit[0]
            expYear = expirySplit[1]

        } catch (e: Exception) {

        }

        // Rejects any number shorter than 16 characters, for example a 15-digit entry.
        if (cardNumber == null || cardNumber.length < 16) {
            postError(ApiKeys.VALIDATION_ERROR, mContext.getString(R.string.error_valid_card))
            return
        }

        // "05/27" gives month "05" and year "27" and passes this check, while "5/27" fails because
        // its month has only one character.
        if (expiryDate == null || expMonth.length < 2 || expYear.length < 2) {
            postError(ApiKeys.VALIDATION_ERROR, mContext.getString(R.string.error_valid_expiry_date))
            return
        }

        // A two-character month above 12, such as "13", is rejected.
        if (expMonth.length == 2 && expMonth.toInt() > 12) {
            postError(ApiKeys.VALIDATION_ERROR, mContext.getString(R.string.error_valid_expiry_date))

            return
        }


        if (cardPin == null || cardPin.length < 3) {
            postError(ApiKeys.VALIDATION_ERROR, mContext.getString(R.string.error_valid_card_pin))
            return
        }

        if (confirmCardPin == null || confirmCardPin.length < 3) {
            postError(ApiKeys.VALIDATION_ERROR, mContext.getString(R.string.error_valid_card_pin))
            return
        }

        // The pin and its confirmation must match, ignoring letter case.
        if (!confirmCardPin.equals(cardPin, true)) {
            postError(ApiKeys.VALIDATION_ERROR, mContext.getString(R.string.error_valid_card_pin))
            return
        }

        val paymentModel = FawryUtils.getBasePaymentModel("CARD")

        // This non-secure signature is overwritten by hitSecureCardPayment when the payment is
        // routed through 3-D Secure.
        val calculatedSignature = getSignature(false, expMonth, expYear)


        val charge: HashMap<String, Any?> = hashMapOf(
            "cardNumber" to cardNumber,
            "cardExpiryYear" to expYear,
            "cardExpiryMonth" to expMonth,
            "cvv" to cardPin,
            "signature" to calculatedSignature
        )

        paymentModel.putAll(charge)


        // Loyalty fields are added only when both an account and a points value are given.
        if (loyaltyAccount != null && loyaltyPoints != null) {
            paymentModel["loyaltyPoints"] = loyaltyPoints
            paymentModel["loyaltyPointsMonetary"] = loyaltyPointsMonetary
            paymentModel["loyaltyAccount"] = loyaltyAccount
        }

        // When a shipping address is passed, the stored local address map and the delivery model
        // are sent with the payment.
        if (shippingAddress != null) {
            paymentModel["selectedShippingAddress"] =
                shippingAddressLocalModel
            paymentModel["selectedDeliveryType"] = deliveryDataModel
        }

        if (couponValidationRequest != null) {
            paymentModel["couponValidationRequest"] =
                couponValidationRequest
        }


        val service =
            FawryUtils.getFinancialServiceTypeForCardNumber(cardNumber)

        when (FawryUtils.getStringNameForFinancialServiceType(service)) {

            "MC" -> {


                // If the merchant fetch has not yet produced data, this value is null and the "MC"
                // card is charged without 3-D Secure.
                if (merchant.value?.data?.accTypesInfo?.MC == true) {
                    hitSecureCardPayment(paymentModel, expMonth, expYear)
                } else {
                    paymentRepository.hitCardPayment(paymentModel)
                }

            }

            "VC" -> {
                // "VC" cards always go through 3-D Secure, whatever the merchant settings.
                hitSecureCardPayment(paymentModel, expMonth, expYear)
            }

            else -> paymentRepository.hitCardPayment(paymentModel)

        }


    }

    fun getSignature(securePayment: Boolean, month: String, year: String): String {

        // Concatenates the merchant code, reference number, "CARD", the charge item total, the
        // card number, year, month, pin, the return URL for secure payments only, and the secret
        // code, then hashes the result.
        val sign =
            FawrySdk.fawryLaunchModel?.launchMerchantModel?.merchantCode + FawrySdk.fawryLaunchModel?.launchMerchantModel?.merchantRefNum + "CARD" + FawryUtils.getTotalOfChargeItems() + cardNumber + year + month + cardPin + (if (securePayment) returnUrl else "") + FawrySdk.fawryLaunchModel?.secretCode

        return EncryptionUtil.encryptToSHA256(sign)


    }

    private fun hitSecureCardPayment(
        paymentModel: HashMap<String, Any?>,
        expM: String,
        expY: String
    ) {

        // Recomputes the signature with the return URL included, because the secure request
        // carries that URL.
        val calculatedSignature = getSignature(true, expM, expY)


        // The "signature" key replaces the one set in makePayment, and the 3DS flags are added to
        // the same map.
        paymentModel.putAll(
            hashMapOf(
                "enable3DS" to true,
                "authCaptureModePayment" to false,
                "returnUrl" to returnUrl,
                "signature" to calculatedSignature
            )
        )

        paymentRepository.hitCardPayment(paymentModel)
    }

    /**
     * Carries both real payment responses and the validation errors posted by postError.
     */
    val makePayment: LiveData<Resource<CardPaymentResponse>>
        get() = paymentRepository._cardPaymentResponse

    /**
     * Reads the merchant data requested in init.
     */
    val merchant: MutableLiveData<Resource<MerchantResponse>>
        get() = merchantRepository.getMerchants()

    val migsResponseWrapperLive: MutableLiveData<Resource<MigsResponseWrapper>> get() = financialTrxRepository.migsResponseWrapperLive
    val anonymousPayResponseLive: MutableLiveData<Resource<AnonymousPayResponse>> get() = financialTrxRepository.anonymousPayResponseLive


    /**
     * Releases the payment repository's work when the hosting activity is destroyed.
     */
    fun onActivityDestroyed() {
        paymentRepository.dispose()
    }

    fun hitAnonymousPay() {

        financialTrxRepository.anonymousPayRequest()
    }

    /**
     * Errors are posted to the payment response LiveData, so observers handle them like a failed
     * payment.
     */
    fun postError(errorCode: Int, msg: String) {
        paymentRepository._cardPaymentResponse
            .postValue(Resource.error(errorCode, msg, null))
    }


}
