/*
 * Validates a coupon through ApiHelper and publishes each state to one shared LiveData.
 * validateCoupon() posts loading at once, then runs the call on the IO scheduler and posts either
 * success or an error state. Because the class is a singleton, every observer of the LiveData sees
 * the latest result, whichever caller started it.
 */
package com.app.mylibrary.ui.common

import androidx.lifecycle.MutableLiveData
import com.app.mylibrary.models.CouponValidationRequest
import com.app.mylibrary.models.CouponValidationResponse
import com.app.mylibrary.network.ApiHelper
import com.app.mylibrary.network.ApiKeys
import com.app.mylibrary.network.InternetException
import com.app.mylibrary.utils.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Singleton

// Checks a coupon code against the merchant's promo partner; an unknown code comes back as an HTTP error
@Singleton
class CouponRepository @Inject constructor(private val apiHelper: ApiHelper) {

    private var compositeDisposable = CompositeDisposable()
    /**
     * Shared by all callers of the singleton, so a result from one validation replaces the
     * previous one for every observer.
     */
    private val couponValidationResponseLive = MutableLiveData<Resource<CouponValidationResponse>>()

    fun getCouponValidationResponseLive(): MutableLiveData<Resource<CouponValidationResponse>> =
        couponValidationResponseLive

    fun validateCoupon(couponValidationRequest: CouponValidationRequest) {
        couponValidationResponseLive.postValue(Resource.loading(null))
        // The request sends an Accept header asking for JSON, plus a second, empty map.
        compositeDisposable += apiHelper.validateCoupon(
            couponValidationRequest,
            hashMapOf("Accept" to "application/json"),
            HashMap()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // The success code is always HTTP_OK, whatever status the response carried.
            couponValidationResponseLive.postValue(Resource.success(HttpURLConnection.HTTP_OK, it))
        }, {
            // Loss of connectivity maps to INTERNET_ERROR with a fixed message. Any other failure
            // maps to API_ERROR with the throwable's message.
            if (it is InternetException) {
                couponValidationResponseLive.postValue(Resource.error(ApiKeys.INTERNET_ERROR, "Check internet", null))
            } else {
                couponValidationResponseLive.postValue(Resource.error(ApiKeys.API_ERROR, it.message.toString(), null))
            }
        })
    }
}
