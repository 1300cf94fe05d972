/*
 * Fetches the launching merchant's info and publishes loading, success and error states through
 * the merchants LiveData. A response counts as success only when its statusCode equals
 * STATUS_SUCCESS. On success it is also cached in the companion, where getMerchantInfo() and
 * getPaymentMethodByType() read it without a new request. dispose() drops the pending requests but
 * keeps the repository usable.
 */
package com.app.mylibrary.ui.common

import androidx.lifecycle.MutableLiveData
import com.app.mylibrary.FawrySdk
import com.app.mylibrary.models.BaseRequest
import com.app.mylibrary.models.MerchantResponse
import com.app.mylibrary.models.PaymentMethod
import com.app.mylibrary.network.ApiHelper
import com.app.mylibrary.network.ApiKeys
import com.app.mylibrary.network.InternetException
import com.app.mylibrary.utils.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

// The launching merchant's info (GetMerchantInfoRq): its payment methods, fees and shipping status
@Singleton
class MerchantRepository @Inject constructor(private val apiHelper: ApiHelper) {

    private var compositeDisposable = CompositeDisposable()
    private val merchants = MutableLiveData<Resource<MerchantResponse>>()

    companion object {
        // Companion-level, so it is shared across instances. It is written only on a successful
        // response and keeps the last success until the next one.
        private var merchantInfo: MerchantResponse? = null

        fun getMerchantInfo(): MerchantResponse? = merchantInfo

        // Returns the first payment method with the given type. It returns null when no merchant
        // info has been cached yet or when no method matches.
        fun getPaymentMethodByType(type: Int): PaymentMethod? =
            merchantInfo?.paymentMethods?.firstOrNull { it.type == type }
    }

    fun getMerchants(): MutableLiveData<Resource<MerchantResponse>> = merchants

    fun fetchMerchants() {
        merchants.postValue(Resource.loading(null))
        compositeDisposable += apiHelper.getMerchants(
            BaseRequest(
                FawrySdk.fawryLaunchModel?.launchMerchantModel?.merchantCode.toString(),
                "GetMerchantInfoRq"
            )
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            try {
                // A non-success status posts an error that carries the server's code, its
                // description and the response itself.
                if (it.statusCode == ApiKeys.STATUS_SUCCESS) {
                    merchantInfo = it
                    merchants.postValue(Resource.success(it.statusCode, it))
                } else {
                    // A missing statusCode makes !! throw here, and the catch below turns that
                    // into API_ERROR.
                    merchants.postValue(Resource.error(it.statusCode!!, it.statusDescription.toString(), it))
                }
            } catch (e: Exception) {
                merchants.postValue(Resource.error(ApiKeys.API_ERROR, e.message.toString(), null))
            }
        }, {
            if (it is InternetException) {
                merchants.postValue(Resource.error(ApiKeys.INTERNET_ERROR, "Check internet", null))
            } else {
                merchants.postValue(Resource.error(ApiKeys.API_ERROR, it.message.toString(), null))
            }
        })
    }

    // Stops the requests of the screen that is closing; the repository lives on for the next checkout
    fun dispose() {
        // clear() rather than dispose() leaves the CompositeDisposable open, so a later
        // fetchMerchants() can still add to it.
        compositeDisposable.clear()
    }
}
