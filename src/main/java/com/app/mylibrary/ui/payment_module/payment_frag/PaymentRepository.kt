/*
 * Runs the payment screen's network calls and publishes each outcome as a Resource on a LiveData
 * owned by that call. Every hit method first posts a loading state, then subscribes to a Single
 * from ApiHelper on the io scheduler and handles the result on the main thread. Most responses are
 * judged by statusCode: ApiKeys.STATUS_SUCCESS becomes a success, and any other code becomes an
 * error that still carries the response body. An exception while reading the response, or a failed
 * Single, becomes an error with ApiKeys.API_ERROR, or ApiKeys.INTERNET_ERROR for an
 * InternetException. All subscriptions share one CompositeDisposable, which dispose() tears down.
 */
package com.app.mylibrary.ui.payment_module.payment_frag

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.app.mylibrary.models.BaseResponse
import com.app.mylibrary.models.CardPaymentResponse
import com.app.mylibrary.models.CreatePayRefNoResponse
import com.app.mylibrary.models.InstallmentPlanModel
import com.app.mylibrary.models.LoyaltyVouchersHistoryResponse
import com.app.mylibrary.models.MWalletPaymentResponse
import com.app.mylibrary.models.UserData
import com.app.mylibrary.models.ValuInstalmentPlanResponse
import com.app.mylibrary.network.ApiHelper
import com.app.mylibrary.network.ApiKeys
import com.app.mylibrary.network.InternetException
import com.app.mylibrary.utils.Resource
import com.google.gson.GsonBuilder

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import java.net.URLEncoder

import javax.inject.Inject

/**
 * Gets ApiHelper through injection and keeps no state besides the LiveData fields and the
 * disposable container, so callers observe the fields and start work only through the hit methods.
 */
class PaymentRepository @Inject constructor(
    private val apiHelper: ApiHelper
) {
    /**
     * Holds every subscription the hit methods create so dispose() can cancel them together. A
     * disposed CompositeDisposable disposes anything added to it later, so a hit call after
     * dispose() still posts its loading state but never posts a result.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * Within this class each LiveData is written only by its matching hit method, and a new call
     * overwrites the previous outcome rather than queueing beside it.
     */
    val _cardPaymentResponse = MutableLiveData<Resource<CardPaymentResponse>>()

    val _createPayRefNoResponse = MutableLiveData<Resource<CreatePayRefNoResponse>>()

    /**
     * Fed by the same apiHelper.makeMWalletPayment endpoint as the scan-QR field below; the two
     * are kept apart so observers of one flow never receive the other flow's result.
     */
    val _mWalletR2PPaymentResponse = MutableLiveData<Resource<MWalletPaymentResponse>>()

    val _mWalletScaQrPaymentResponse = MutableLiveData<Resource<MWalletPaymentResponse>>()

    /**
     * Holds the outcome of hitValuPayment despite its verb-like name.
     */
    val makeValuPayment = MutableLiveData<Resource<BaseResponse>>()

    val valuPaymentInstallmentPlanResponse = MutableLiveData<Resource<ValuInstalmentPlanResponse>>()

    /**
     * Receives the raw plan list from hitGetInstalments, which performs no status-code check.
     */
    val _getInstalmentsResponse = MutableLiveData<Resource<ArrayList<InstallmentPlanModel>>>()

    val getCustomerDataByTokenLiveData = MutableLiveData<Resource<UserData?>>()

    val findVouchersHistoryLiveData = MutableLiveData<Resource<ArrayList<LoyaltyVouchersHistoryResponse>?>>()

    /**
     * Requests a payment reference number from ApiHelper.createPayRefNo and logs both the request
     * and the response as JSON.
     */
    fun hitCreatePayRefNo(map: HashMap<String, Any?>) {
        _createPayRefNoResponse.postValue(Resource.loading(null))
        // A fresh Gson with HTML escaping disabled prints characters such as <, > and = literally
        // instead of as unicode escapes.
        Log.d("RequestMap", GsonBuilder().disableHtmlEscaping().create().toJson(map))

        // postValue queues the value for the main thread; if the loading value and the result are
        // both queued before dispatch, observers see only the result.
        compositeDisposable += apiHelper.createPayRefNo(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    // Logs the parsed response object, not the raw body, so fields the model does
                    // not declare are absent.
                    Log.d("responseMap", GsonBuilder().disableHtmlEscaping().create().toJson(it))
                    try {
                        // A null statusCode matches no success branch, so the else branch's !!
                        // throws; the catch below turns that into API_ERROR instead of letting the
                        // callback fail.
                        when (it.statusCode) {
                            ApiKeys.STATUS_SUCCESS -> {
                                _createPayRefNoResponse.postValue(Resource.success(it.statusCode, it))
                            }
                            else -> _createPayRefNoResponse.postValue(
                                Resource.error(
                                    it.statusCode!!, "${it.statusDescription}", it
                                )
                            )
                        }
                    } catch (e: Exception) {
                        // Errors built here carry no response body, so observers cannot tell which
                        // response caused the exception.
                        _createPayRefNoResponse.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR, "${e.message}", null
                            )
                        )
                    }
                }, {
                    // Logs the request map again under the same tag so a failed request can be
                    // matched to its payload.
                    Log.d("RequestMap", GsonBuilder().disableHtmlEscaping().create().toJson(map))

                    // InternetException gets a fixed message; for any other throwable a null
                    // message is rendered by the template as the text "null".
                    when (it) {
                        is InternetException -> _createPayRefNoResponse.postValue(
                            Resource.error(
                                ApiKeys.INTERNET_ERROR, "Check internet", null
                            )
                        )
                        else -> _createPayRefNoResponse.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR, "${it.message}", null
                            )
                        )
                    }
                })
    }

    /**
     * Sends a mobile-wallet request-to-pay through makeMWalletPayment and reports it on
     * _mWalletR2PPaymentResponse.
     */
    fun hitMWalletR2PPayment(map: HashMap<String, Any?>) {
        _mWalletR2PPaymentResponse.postValue(Resource.loading(null))

        compositeDisposable += apiHelper.makeMWalletPayment(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        {
                            try {
                                // Unlike the other methods, the error branch applies !! to
                                // statusDescription, so a failed response with no description
                                // lands in the catch as API_ERROR and loses its body instead of
                                // being reported with the text "null".
                                when (it.statusCode) {
                                    ApiKeys.STATUS_SUCCESS -> {
                                        _mWalletR2PPaymentResponse.postValue(
                                                Resource.success(
                                                        it.statusCode, it
                                                )
                                        )
                                    }
                                    else -> _mWalletR2PPaymentResponse.postValue(
                                        Resource.error(
                                            it.statusCode!!, it.statusDescription!!.toString(), it
                                        )
                                    )
                                }
                            } catch (e: Exception) {
                                _mWalletR2PPaymentResponse.postValue(
                                    Resource.error(
                                        ApiKeys.API_ERROR, "${e.message}", null
                                    )
                                )
                            }
                        }, {
                    when (it) {
                        is InternetException -> _mWalletR2PPaymentResponse.postValue(
                            Resource.error(
                                ApiKeys.INTERNET_ERROR, "Check internet", null
                            )
                        )
                        else -> _mWalletR2PPaymentResponse.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR, "${it.message}", null
                            )
                        )
                    }
                })
    }

    /**
     * Same endpoint and handling as hitMWalletR2PPayment, but reports on
     * _mWalletScaQrPaymentResponse, so the request map alone must distinguish the two payment
     * kinds to the server.
     */
    fun hitMWalletScanQrPayment(map: HashMap<String, Any?>) {
        _mWalletScaQrPaymentResponse.postValue(Resource.loading(null))

        compositeDisposable += apiHelper.makeMWalletPayment(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        {
                            // A null statusDescription here becomes the text "null" through the
                            // template, while a null statusCode still throws on !! and is caught.
                            try {
                                when (it.statusCode) {
                                    ApiKeys.STATUS_SUCCESS -> {
                                        _mWalletScaQrPaymentResponse.postValue(
                                                Resource.success(
                                                        it.statusCode, it
                                                )
                                        )
                                    }
                                    else -> _mWalletScaQrPaymentResponse.postValue(
                                        Resource.error(
                                            it.statusCode!!, "${it.statusDescription}", it
                                        )
                                    )
                                }
                            } catch (e: Exception) {
                                _mWalletScaQrPaymentResponse.postValue(
                                    Resource.error(
                                        ApiKeys.API_ERROR, "${e.message}", null
                                    )
                                )
                            }
                        }, {
                    when (it) {
                        is InternetException -> _mWalletScaQrPaymentResponse.postValue(
                            Resource.error(
                                ApiKeys.INTERNET_ERROR, "Check internet", null
                            )
                        )
                        else -> _mWalletScaQrPaymentResponse.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR, "${it.message}", null
                            )
                        )
                    }
                })
    }

    /**
     * Submits a payment through makeValuPayment; the result is only a BaseResponse, so observers
     * get status fields and no payment-specific data.
     */
    fun hitValuPayment(map: HashMap<String, Any?>) {
        makeValuPayment.postValue(Resource.loading(null))

        compositeDisposable += apiHelper.makeValuPayment(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        {
                            // A success keeps the response's own statusCode, so observers can
                            // compare it directly against ApiKeys.STATUS_SUCCESS.
                            try {
                                when (it.statusCode) {
                                    ApiKeys.STATUS_SUCCESS -> {
                                        makeValuPayment.postValue(
                                                Resource.success(
                                                        it.statusCode, it
                                                )
                                        )
                                    }
                                    else -> makeValuPayment.postValue(
                                        Resource.error(
                                            it.statusCode!!, "${it.statusDescription}", it
                                        )
                                    )
                                }
                            } catch (e: Exception) {
                                makeValuPayment.postValue(
                                    Resource.error(
                                        ApiKeys.API_ERROR, "${e.message}", null
                                    )
                                )
                            }
                        }, {
                    when (it) {
                        is InternetException -> makeValuPayment.postValue(
                            Resource.error(
                                ApiKeys.INTERNET_ERROR, "Check internet", null
                            )
                        )
                        else -> makeValuPayment.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR, "${it.message}", null
                            )
                        )
                    }
                })
    }

    /**
     * Fetches instalment plans through makeValuInstalmentPlansApi; the map is passed unchanged, so
     * any required keys must already be set by the caller.
     */
    fun hitValuInstalmentPlansApi(map: HashMap<String, Any?>) {
        valuPaymentInstallmentPlanResponse.postValue(Resource.loading(null))
        compositeDisposable += apiHelper.makeValuInstalmentPlansApi(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    // A non-success code still hands the response to Resource.error, letting
                    // observers read any server description beside the code.
                    try {
                        when (it.statusCode) {
                            ApiKeys.STATUS_SUCCESS -> {
                                valuPaymentInstallmentPlanResponse.postValue(
                                    Resource.success(
                                        it.statusCode, it
                                    )
                                )
                            }
                            else -> valuPaymentInstallmentPlanResponse.postValue(
                                Resource.error(
                                    it.statusCode!!, "${it.statusDescription}", it
                                )
                            )
                        }
                    } catch (e: Exception) {
                        valuPaymentInstallmentPlanResponse.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR, "${e.message}", null
                            )
                        )
                    }
                }, {
                    when (it) {
                        is InternetException -> valuPaymentInstallmentPlanResponse.postValue(
                            Resource.error(
                                ApiKeys.INTERNET_ERROR, "Check internet", null
                            )
                        )
                        else -> valuPaymentInstallmentPlanResponse.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR, "${it.message}", null
                            )
                        )
                    }
                })
    }

    /**
     * Unlike the other hit methods, this one reaches ApiHelper through the private makeCardPayment
     * wrapper.
     */
    fun hitCardPayment(map: HashMap<String, Any?>) {
        _cardPaymentResponse.postValue(Resource.loading(null))

        compositeDisposable += makeCardPayment(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // A null statusCode throws on the else branch's !! and is reported as
                    // API_ERROR by the catch.
                    try {
                        when (it.statusCode) {
                            ApiKeys.STATUS_SUCCESS -> {
                                _cardPaymentResponse.postValue(Resource.success(it.statusCode, it))
                            }
                            else -> _cardPaymentResponse.postValue(
                                Resource.error(
                                    it.statusCode!!, "${it.statusDescription}", it
                                )
                            )
                        }
                    } catch (e: Exception) {
                        _cardPaymentResponse.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR, "${e.message}", null
                            )
                        )
                    }
                }, {
                    // Same failure mapping as the other hit methods: only InternetException is
                    // told apart from other throwables.
                    when (it) {
                        is InternetException -> _cardPaymentResponse.postValue(
                            Resource.error(
                                ApiKeys.INTERNET_ERROR, "Check internet", null
                            )
                        )
                        else -> _cardPaymentResponse.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR, "${it.message}", null
                            )
                        )
                    }
                })
    }

    /**
     * Passes the request through untouched; the Any? type lets any body object reach ApiHelper,
     * and the null default is never used by the one caller here.
     */
    private fun makeCardPayment(baseRequest: Any? = null): Single<CardPaymentResponse> {
        return apiHelper.makeCardPayment(baseRequest)
    }

    /**
     * Returns the plan list directly, with no wrapper carrying a statusCode, which is why
     * hitGetInstalments cannot apply the usual success check.
     */
    private fun getInstalments(accountNumber: String? = null): Single<ArrayList<InstallmentPlanModel>> {
        return apiHelper.getInstalmentsPlans(accountNumber)
    }

    /**
     * Cancels all pending subscriptions; results from requests still in flight are dropped without
     * any LiveData update.
     */
    fun dispose() {
        compositeDisposable.dispose()
    }

    /**
     * Loads instalment plans for an account and publishes the list on _getInstalmentsResponse.
     */
    fun hitGetInstalments(accountNumber: String?) {
        _getInstalmentsResponse.postValue(Resource.loading(null))
        // The account number is URL-encoded before the call, so "12 34" is sent as "12+34" and
        // "a/b" as "a%2Fb"; ApiHelper receives the encoded form.
        val query = URLEncoder.encode(accountNumber, "utf-8")
        compositeDisposable += getInstalments(query).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    try {
                        // The success is always labelled ApiKeys.STATUS_SUCCESS because the list
                        // has no status of its own; an empty list is still reported as a success.
                        _getInstalmentsResponse.postValue(
                            Resource.success(
                                ApiKeys.STATUS_SUCCESS, it
                            )
                        )
                    } catch (e: Exception) {
                        _getInstalmentsResponse.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR, "${e.message}", null
                            )
                        )
                    }
                }, {
                    // A failed request still distinguishes InternetException from other errors, so
                    // observers can show the same internet prompt as the other flows.
                    when (it) {
                        is InternetException -> _getInstalmentsResponse.postValue(
                            Resource.error(
                                ApiKeys.INTERNET_ERROR, "Check internet", null
                            )
                        )
                        else -> _getInstalmentsResponse.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR, "${it.message}", null
                            )
                        )
                    }
                })
    }

}
