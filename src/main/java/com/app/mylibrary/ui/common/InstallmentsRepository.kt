/*
 * Fetches the installment plans for the launching merchant and publishes them as a Resource on
 * installmentPlanModelLive. The request runs on the IO scheduler, with a JSON Accept header and
 * the merchant code as accountNumber. Observers see loading first, then either the plan list or an
 * error.
 */
package com.app.mylibrary.ui.common

import androidx.lifecycle.MutableLiveData
import com.app.mylibrary.FawrySdk
import com.app.mylibrary.models.InstallmentPlanModel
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

class InstallmentsRepository @Inject constructor(val apiHelper: ApiHelper) {
    private var compositeDisposable = CompositeDisposable()
    val installmentPlanModelLive = MutableLiveData<Resource<List<InstallmentPlanModel>>>()

    /**
     * Nothing is cached here: every call issues a new request and posts loading again.
     */
    fun getInstallmentPlans() {
        val headers= hashMapOf(
            "Accept" to "application/json",
        )
        val params= hashMapOf(
            "accountNumber" to FawrySdk.fawryLaunchModel?.launchMerchantModel?.merchantCode.toString(),
        )
        installmentPlanModelLive.postValue(Resource.loading(null))
        val disposable =
            apiHelper.makeInstallmentPlansRequest(headers,params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    try {
                        // Any list the API returns, empty lists included, is posted as success
                        // with HTTP_OK; no status field is checked on this response.
                        installmentPlanModelLive.postValue(Resource.success(HttpURLConnection.HTTP_OK, it))

                    } catch (e: Exception) {
                        installmentPlanModelLive.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR,
                                e.message.toString(),
                                null
                            )
                        )
                    }
                }, {
                    // Failures map as in FinancialTrxRepository: InternetException becomes
                    // INTERNET_ERROR with a fixed message, and everything else becomes API_ERROR
                    // with the exception's message.
                    if (it is InternetException)
                        installmentPlanModelLive.postValue(
                            Resource.error(
                                ApiKeys.INTERNET_ERROR,
                                "Check internet",
                                null
                            )
                        )
                    else
                        installmentPlanModelLive.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR,
                                it.message.toString(),
                                null
                            )
                        )
                })
        compositeDisposable.plusAssign(disposable)
    }
}
