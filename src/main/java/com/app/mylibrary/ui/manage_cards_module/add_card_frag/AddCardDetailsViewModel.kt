/*
 * Checks raw card-entry fields in a fixed order: number, expiry, CVV, then CVV confirmation. The
 * first failure posts a VALIDATION_ERROR with a localized message and stops. Only when every check
 * passes does it build a request map from these values plus merchant and customer data taken from
 * FawrySdk.fawryLaunchModel, and hand that map to AddCardDetailRepository.addCard. Validation
 * errors and server results therefore reach the UI on the same addCardDetailLive stream.
 */
package com.app.mylibrary.ui.manage_cards_module.add_card_frag

import android.content.Context

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.ViewModel

import com.app.mylibrary.FawrySdk
import com.app.mylibrary.R
import com.app.mylibrary.network.ApiKeys
import com.app.mylibrary.utils.Resource

import dagger.hilt.android.qualifiers.ApplicationContext

class AddCardDetailsViewModel @ViewModelInject constructor(
    @ApplicationContext val mContext: Context,
    private val addCardDetailRepository: AddCardDetailRepository
) : ViewModel() {

    /**
     * Same LiveData object as the repository's, not a copy, so this is the one stream to observe.
     */
    val addCardDetailLive = addCardDetailRepository.addCardDetailLive

    var cardNumber: String? = null
    var expiryDate: String? = null
    var cvv: String? = null
    var confirmCvv: String? = null


    /**
     * Works only from its parameters and expects expiryDate as "MM/YY".
     */
    fun addCard(cardNumber: String?, expiryDate: String?, cvv: String?, confirmCvv: String?) {

        var month = ""
        var year = ""

        try {
            // If expiryDate is null or has no "/", the exception is swallowed and the expiry
            // checks below reject the leftovers. Example: "1020" sets month to "1020", then index
            // 1 throws, so year stays "" and fails the length check.
            val dateSplit = expiryDate?.split("/")  // 10,20
            month = dateSplit!![0] // 10
            year = dateSplit!![1] // 20
        } catch (e: Exception) {
        }

        cardNumber?.let {
            // Only a minimum length is enforced, so longer strings or strings that are not all
            // digits pass.
            if (cardNumber.length < 16) {
                postError(ApiKeys.VALIDATION_ERROR, mContext.getString(R.string.error_valid_card))
                return
            }
        } ?: run {
            postError(ApiKeys.VALIDATION_ERROR, mContext.getString(R.string.error_valid_card))
            return
        }

        expiryDate?.let {
            // Lengths are lower bounds only. Month "13" is rejected by the next branch while "12"
            // passes, and the year is checked only for length.
            if (month.length < 2 || year.length < 2) {
                postError(
                    ApiKeys.VALIDATION_ERROR,
                    mContext.getString(R.string.error_valid_expiry_date)
                )
                return
            } else if (month.length == 2 && month.toInt() > 12) {
                postError(
                    ApiKeys.VALIDATION_ERROR,
                    mContext.getString(R.string.error_valid_expiry_date)
                )
                return
            }
        } ?: run {
            postError(ApiKeys.VALIDATION_ERROR, mContext.getString(R.string.error_valid_expiry_date))
            return
        }

        cvv?.let {
            if (cvv.length < 3) {
                postError(ApiKeys.VALIDATION_ERROR, mContext.getString(R.string.error_valid_card_pin))
                return
            }
        } ?: run {
            postError(ApiKeys.VALIDATION_ERROR, mContext.getString(R.string.error_valid_card_pin))
            return
        }

        confirmCvv?.let {
            if (confirmCvv.length < 3) {
                postError(ApiKeys.VALIDATION_ERROR, mContext.getString(R.string.error_valid_card_pin))
                return
            }
            // This runs only after both CVV fields have passed the length check, so the mismatch
            // message appears only for values that are long enough.
            if (confirmCvv != cvv) {
                postError(ApiKeys.VALIDATION_ERROR, mContext.getString(R.string.cvv_mismatch))
                return
            }
        } ?: run {
            postError(ApiKeys.VALIDATION_ERROR, mContext.getString(R.string.error_valid_card_pin))
            return
        }

        // A null launch model or null field becomes the text "null" through toString(), so the
        // request still carries that key.
        val map = hashMapOf(
            "merchantCode" to FawrySdk.fawryLaunchModel?.launchMerchantModel?.merchantCode.toString(),
            "customerProfileId" to FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerProfileId.toString(),
            "customerMobile" to FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerMobile.toString(),
            "customerEmail" to FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerEmail.toString(),
            "cardNumber" to cardNumber.toString(),
            "expiryYear" to year,
            "expiryMonth" to month,
            "cvv" to cvv.toString()

        )

        addCardDetailRepository.addCard(map)
    }

    /**
     * postValue lets this be called from any thread; the value reaches observers on the main
     * thread.
     */
    private fun postError(errorCode: Int, msg: String) {
        addCardDetailRepository.addCardDetailLive.postValue(
            Resource.error(
                errorCode, msg, null
            )
        )
    }


}
