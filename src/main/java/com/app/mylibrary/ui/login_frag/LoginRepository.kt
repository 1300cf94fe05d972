/*
 * Loads merchant information through the API helper and publishes its progress into _merchants as
 * Resource states. fetchMerchants posts loading first, then runs the request on the io scheduler.
 * On the main thread it turns the response or the failure into success or error. Each subscription
 * is held in compositeDisposable until dispose() is called. After that, RxJava disposes any newly
 * added subscription at once, so fetchMerchants no longer delivers results.
 */
package com.app.mylibrary.ui.login_frag

import androidx.lifecycle.MutableLiveData

import com.app.mylibrary.models.BaseRequest
import com.app.mylibrary.models.MerchantResponse
import com.app.mylibrary.network.ApiHelper
import com.app.mylibrary.network.ApiKeys
import com.app.mylibrary.network.InternetException
import com.app.mylibrary.ui.common.BaseRepository
import com.app.mylibrary.utils.AppConstants
import com.app.mylibrary.utils.Resource
import com.app.mylibrary.utils.SharedPrefs

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class LoginRepository @Inject constructor(
    private val apiHelper: ApiHelper,
    private val sharedPrefs: SharedPrefs
) :
    BaseRepository(apiHelper) {



    private var compositeDisposable: CompositeDisposable = CompositeDisposable()


    /**
     * Written only with postValue, so it can be updated from any thread. Observers see loading,
     * then one success or error per fetch.
     */
    val _merchants = MutableLiveData<Resource<MerchantResponse>>()

    fun fetchMerchants() {
        _merchants.postValue(Resource.loading(null))

        compositeDisposable += getMerchants(
            BaseRequest(AppConstants.MERCHANT_ID, "GetMerchantInfoRq")
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            try {
                // Success needs a non-null status code equal to STATUS_SUCCESS. A null code falls
                // to the else branch, where !! throws, and the catch below reports API_ERROR.
                if (it?.statusCode != null && it.statusCode == ApiKeys.STATUS_SUCCESS) {
                    _merchants.postValue(Resource.success(it?.statusCode, it))
                } else {
                    _merchants.postValue(
                        Resource.error(
                            it?.statusCode!!,
                            it?.statusDescription.toString(),
                            it
                        )
                    )
                }
            } catch (e: Exception) {
                _merchants.postValue(Resource.error(ApiKeys.API_ERROR, e.message.toString(), null))
            }
        }, {
            // Any other failure reports API_ERROR with the throwable's message, which becomes the
            // text "null" when there is none.
            if (it is InternetException) {
                _merchants.postValue(Resource.error(ApiKeys.INTERNET_ERROR, "Check internet", null))
            } else {
                _merchants.postValue(Resource.error(ApiKeys.API_ERROR, it.message.toString(), null))
            }
        })
    }

    private fun getMerchants(baseRequest: Any? = null): Single<MerchantResponse> {
        return apiHelper.getMerchants(baseRequest)
    }

    fun dispose() {
        compositeDisposable.dispose()
    }

}
