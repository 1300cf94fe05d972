/*
 * Sends card payment requests through ApiHelper and publishes each one's progress and outcome as
 * Resource values on a LiveData. hitCardPayment posts loading, runs the call on the io scheduler,
 * then maps the reply or failure to success or an error code on the main thread. All subscriptions
 * share one CompositeDisposable, and dispose() ends it for good.
 */
package com.app.mylibrary.ui.payment_module.card_payment_frag

import androidx.lifecycle.MutableLiveData
import com.app.mylibrary.models.CardPaymentResponse
import com.app.mylibrary.network.ApiHelper
import com.app.mylibrary.network.ApiKeys
import com.app.mylibrary.network.InternetException
import com.app.mylibrary.utils.Resource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CardPaymentRepository @Inject constructor(val apiHelper: ApiHelper) {

    /**
     * Holds every payment subscription so that dispose() can cancel any request still running.
     */
    private var compositeDisposable = CompositeDisposable()
    val _cardPaymentResponse =
        MutableLiveData<Resource<CardPaymentResponse>>()

    private fun makeCardPayment(baseRequest: Any? = null): Single<CardPaymentResponse> {
        return apiHelper.makeCardPayment(baseRequest)
    }

    fun hitCardPayment(map: HashMap<String, Any?>) {

        // Posted before subscribing, so observers show loading even while the call waits for an io
        // thread.
        _cardPaymentResponse.postValue(Resource.loading(null))
        compositeDisposable += makeCardPayment(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    try {
                        // Only a code equal to STATUS_SUCCESS counts as success; any other code
                        // posts an error that still carries the response.
                        if (it.statusCode == ApiKeys.STATUS_SUCCESS) {
                            _cardPaymentResponse.postValue(
                                Resource.success(it.statusCode, it)
                            )
                        } else {
                            _cardPaymentResponse.postValue(
                                Resource.error(
                                    it.statusCode!!,
                                    it.statusDescription.toString(),
                                    it
                                )
                            )
                        }
                    } catch (e: Exception) {
                        // Catches exceptions thrown while building the result, such as the !! on a
                        // null status code, and reports them as API_ERROR without a response.
                        _cardPaymentResponse.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR, e.message.toString(),
                                null
                            )
                        )
                    }
                },
                {
                    // An InternetException gets INTERNET_ERROR with a fixed message; any other
                    // failure gets API_ERROR with its own message.
                    if (it is InternetException) {
                        _cardPaymentResponse.postValue(
                            Resource.error(
                                ApiKeys.INTERNET_ERROR,
                                "Check internet",
                                null
                            )
                        )
                    } else {
                        _cardPaymentResponse.postValue(
                            Resource.error(

                                ApiKeys.API_ERROR, it.message.toString(),
                                null
                            )
                        )
                    }
                }
            )
    }   //hit credit card payment

    fun hitSecureCardPayment(map: HashMap<String, Any?>) {
    }

    fun dispose() {
        // After this, any request that hitCardPayment adds is disposed as soon as it is added, so
        // the repository cannot be reused.
        compositeDisposable.dispose()
    }
}
