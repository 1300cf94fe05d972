/*
 * Holds the state behind the loyalty screens. Each public method posts a loading Resource to its
 * own LiveData, subscribes to an Rx call from LoyaltyRepository on an IO thread, and then posts
 * either a success Resource with the result or an error Resource whose code separates connectivity
 * failures from other failures. The merchant code, mobile number and token are read once from
 * FawrySdk's launch model when the view model is built; the merchant code and mobile number are
 * passed to the history and voucher-program calls. The two history methods page through results:
 * each call asks for the current page, advances the page counter at once, and appends every
 * successful page to a list kept across calls, so observers see everything loaded so far. All
 * subscriptions are collected in one CompositeDisposable.
 */
package com.app.mylibrary.ui.loyalty_points.loyality

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.app.mylibrary.FawrySdk
import com.app.mylibrary.models.LoyaltyFindVouchersResponse
import com.app.mylibrary.models.LoyaltyPointsHistoryItem
import com.app.mylibrary.models.LoyaltyVouchersHistoryItem
import com.app.mylibrary.models.UserData
import com.app.mylibrary.models.create_voucher.CreateVoucherResponse
import com.app.mylibrary.network.ApiKeys
import com.app.mylibrary.network.InternetException
import com.app.mylibrary.utils.AppConstants
import com.app.mylibrary.utils.Resource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

/**
 * Injected by Hilt with the repository that performs every network call; the view model only
 * schedules those calls and turns their outcomes into Resource values.
 */
class LoyaltyViewModel @ViewModelInject constructor(
    private val loyaltyRepository: LoyaltyRepository
) : ViewModel() {
    /**
     * These are set in init and never change afterwards; merchantAccNo and mobileNo are sent with
     * both history requests and with findVouchersProgram.
     */
    val merchantAccNo: String
    val mobileNo: String
    val token: String


    /**
     * Zero-based page index sent on the next points-history request; getLoyaltyPoints increments
     * it as soon as a request is issued, and its error handler decrements it.
     */
    var pointsHistoryPage = 0
    /**
     * Null until the first successful page arrives; after that, each later page is appended, so it
     * holds all loaded items in the order responses arrive.
     */
    var pointsHistoryList: ArrayList<LoyaltyPointsHistoryItem>? = null

    /**
     * Same paging scheme as pointsHistoryPage, used by getLoyaltyVouchers.
     */
    var vouchersHistoryPage = 0
    var vouchersHistoryList: ArrayList<LoyaltyVouchersHistoryItem>? = null

    /**
     * Totals reported by the most recent successful response (resultCount for points,
     * totalElements for vouchers); null until one arrives.
     */
    var totalPointsItems: Int? = null
    var totalVouchersItems: Int? = null

    /**
     * Each LiveData moves from loading to success or error for one operation; postValue is used
     * throughout, so values reach observers on the main thread whichever thread posts them.
     */
    val loyaltyPointsHistory = MutableLiveData<Resource<ArrayList<LoyaltyPointsHistoryItem>>>()
    val loyaltyVouchersHistory =
        MutableLiveData<Resource<ArrayList<LoyaltyVouchersHistoryItem>>>()
    val findVouchersProgram =
        MutableLiveData<Resource<ArrayList<LoyaltyFindVouchersResponse>>>()
    val customerDataByToken = MutableLiveData<Resource<UserData>>()

    val createVoucherResponse = MutableLiveData<Resource<CreateVoucherResponse>>()

    /**
     * Every subscription made by the methods below is added here.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * orEmpty turns a missing launch model, a missing merchant or customer model, or a missing
     * field into an empty string, so construction does not fail on absent launch data.
     */
    init {
        merchantAccNo =
            FawrySdk.fawryLaunchModel?.launchMerchantModel?.merchantCode.orEmpty()
        mobileNo =
            FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerMobile.orEmpty()
        token =
            FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerToken.orEmpty()
    }


    /** Loads the next page of points history and appends it to the accumulated list. **/
    fun getLoyaltyPoints() {
        // Loading is posted before the request starts, so observers see it even when the response
        // comes back quickly.
        loyaltyPointsHistory.postValue(Resource.loading(null))
        // The request runs on the IO scheduler, its result is handled on the main thread, and the
        // returned Disposable goes into compositeDisposable.
        compositeDisposable +=
            loyaltyRepository.getLoyaltyPointsHistory(merchantAccNo, mobileNo, pointsHistoryPage, AppConstants.PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    try {
                        if (it != null) {
                            // Overwritten on every successful page, so the total always comes from
                            // the latest response.
                            totalPointsItems = it.resultCount
                            if (pointsHistoryList == null)
                                // The first page's list becomes the accumulator; a null pointsList
                                // throws here and is reported by the catch block as an API error
                                // carrying the exception message.
                                pointsHistoryList = it.pointsList!!
                            else
                                pointsHistoryList!!.addAll(it.pointsList!!)
                            // The whole accumulated list is posted, not only the page that just
                            // arrived.
                            loyaltyPointsHistory.postValue(
                                Resource.success(
                                    ApiKeys.STATUS_SUCCESS,
                                    pointsHistoryList
                                )
                            )
                        } else {
                            loyaltyPointsHistory.postValue(
                                Resource.error(
                                    ApiKeys.API_ERROR,
                                    "Something went wrong",
                                    null
                                )
                            )
                        }
                    } catch (error: Exception) {
                        // Exceptions thrown while handling a response, such as a null list hitting
                        // a non-null assertion, are turned into an API error with the exception's
                        // message.
                        loyaltyPointsHistory.postValue(
                            Resource.error(ApiKeys.API_ERROR, error.message.toString(), null)
                        )
                    }
                }, {
                    pointsHistoryPage-- // the page failed: the next call asks for it again
                    if (it is InternetException) {
                        // InternetException gets the INTERNET_ERROR code so the UI can tell a
                        // connectivity failure apart from any other failure, which falls to
                        // API_ERROR with the throwable's message.
                        loyaltyPointsHistory.postValue(
                            Resource.error(
                                ApiKeys.INTERNET_ERROR,
                                "Check internet",
                                null
                            )
                        )
                    } else {
                        loyaltyPointsHistory.postValue(
                            Resource.error(ApiKeys.API_ERROR, it.message.toString(), null)
                        )
                    }
                })
        // Runs right after subscribing, before the response arrives, so two quick calls ask for
        // consecutive pages: starting at 0, the first call requests page 0 and leaves the counter
        // at 1; if that request then fails, the error handler brings it back to 0.
        pointsHistoryPage++
    }

    /** Loads the next page of vouchers history and appends it to the accumulated list. **/
    fun getLoyaltyVouchers() {
        // Mirrors getLoyaltyPoints for vouchers, with the total taken from totalElements instead
        // of resultCount.
        loyaltyVouchersHistory.postValue(Resource.loading(null))
        compositeDisposable +=
            loyaltyRepository.getLoyaltyVouchersHistory(merchantAccNo, mobileNo, vouchersHistoryPage, AppConstants.PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    try {
                        if (it != null) {
                            totalVouchersItems = it.totalElements
                            if (vouchersHistoryList == null)
                                // Unlike the points branch, vouchersList is assigned without a
                                // non-null assertion, so a null list leaves vouchersHistoryList
                                // null and the assertion in the success post below throws into the
                                // catch block.
                                vouchersHistoryList = it.vouchersList
                            else
                                vouchersHistoryList!!.addAll(it.vouchersList!!)
                            loyaltyVouchersHistory.postValue(
                                Resource.success(
                                    ApiKeys.STATUS_SUCCESS,
                                    vouchersHistoryList!!
                                )
                            )
                        } else {
                            loyaltyVouchersHistory.postValue(
                                Resource.error(
                                    ApiKeys.API_ERROR,
                                    "Something went wrong",
                                    null
                                )
                            )
                        }
                    } catch (error: Exception) {
                        loyaltyVouchersHistory.postValue(
                            Resource.error(ApiKeys.API_ERROR, error.message.toString(), null)
                        )
                    }
                }, {
                    vouchersHistoryPage-- // the page failed: the next call asks for it again
                    if (it is InternetException) {
                        loyaltyVouchersHistory.postValue(
                            Resource.error(
                                ApiKeys.INTERNET_ERROR,
                                "Check internet",
                                null
                            )
                        )
                    } else {
                        loyaltyVouchersHistory.postValue(
                            Resource.error(ApiKeys.API_ERROR, it.message.toString(), null)
                        )
                    }
                })
        // Advanced when the request is issued and rolled back on failure, the same as
        // pointsHistoryPage.
        vouchersHistoryPage++
    }


    /**
     * Fetches the voucher program data for the merchant and mobile number in a single request;
     * there is no paging, and each success replaces the previous value.
     */
    fun getFindVouchersProgram() {
        findVouchersProgram.postValue(Resource.loading(null))
        compositeDisposable +=
            loyaltyRepository.findVouchersProgram(merchantAccNo, mobileNo)
                .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        try {
                            if (it != null) {
                                findVouchersProgram.postValue(
                                    Resource.success(
                                        ApiKeys.STATUS_SUCCESS,
                                        it
                                    )
                                )
                            } else {
                                findVouchersProgram.postValue(
                                    Resource.error(
                                        ApiKeys.API_ERROR,
                                        "Something went wrong",
                                        null
                                    )
                                )
                            }
                        } catch (error: Exception) {
                            findVouchersProgram.postValue(
                                Resource.error(ApiKeys.API_ERROR, error.message.toString(), null)
                            )
                        }
                    }, {
                        // Only connectivity failures get their own code here; any other failure is
                        // reported with its message under API_ERROR.
                        if (it is InternetException) {
                            findVouchersProgram.postValue(
                                Resource.error(
                                    ApiKeys.INTERNET_ERROR,
                                    "Check internet",
                                    null
                                )
                            )
                        } else {
                            findVouchersProgram.postValue(
                                Resource.error(ApiKeys.API_ERROR, it.message.toString(), null)
                            )
                        }
                    })
    }


    /**
     * Loads the customer's user data; the view model passes no arguments to the repository call,
     * unlike the history requests.
     */
    fun getCustomerDataByToken() {
        customerDataByToken.postValue(Resource.loading(null))
        compositeDisposable +=
            loyaltyRepository.getCustomerDataByToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    try {
                        if (it != null) {
                            customerDataByToken.postValue(
                                Resource.success(
                                    ApiKeys.STATUS_SUCCESS,
                                    it
                                )
                            )
                        } else {
                            customerDataByToken.postValue(
                                Resource.error(
                                    ApiKeys.API_ERROR,
                                    "Something went wrong",
                                    null
                                )
                            )
                        }
                    } catch (error: Exception) {
                        customerDataByToken.postValue(
                            Resource.error(ApiKeys.API_ERROR, error.message.toString(), null)
                        )
                    }
                }, {
                    if (it is InternetException) {
                        customerDataByToken.postValue(
                            Resource.error(
                                ApiKeys.INTERNET_ERROR,
                                "Check internet",
                                null
                            )
                        )
                    } else if (it is HttpException) {
                        // For an HTTP error response, the status code from HttpException.code()
                        // replaces API_ERROR; for example, a 401 response posts an error with code
                        // 401 and the exception's message. This is the only method here that
                        // passes status codes through.
                        customerDataByToken.postValue(
                            Resource.error(
                                it.code(),
                                it.message.toString(),
                                null
                            )
                        )
                    } else {
                        customerDataByToken.postValue(
                            Resource.error(ApiKeys.API_ERROR, it.message.toString(), null)
                        )
                    }
                })
    }

    /**
     * Sends baseRequest, typed Any?, unchanged to the repository and posts the resulting
     * CreateVoucherResponse; it does not use the launch-model fields.
     */
    fun createVoucher(baseRequest: Any?) {
        createVoucherResponse.postValue(Resource.loading(null))
        compositeDisposable +=
            loyaltyRepository.createVoucher(baseRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    try {
                        if (it != null) {
                            createVoucherResponse.postValue(
                                Resource.success(
                                    ApiKeys.STATUS_SUCCESS,
                                    it
                                )
                            )
                        } else {
                            createVoucherResponse.postValue(
                                Resource.error(
                                    ApiKeys.API_ERROR,
                                    "Something went wrong",
                                    null
                                )
                            )
                        }
                    } catch (error: Exception) {
                        createVoucherResponse.postValue(
                            Resource.error(ApiKeys.API_ERROR, error.message.toString(), null)
                        )
                    }
                }, {
                    // Errors are split as in the other non-paged calls: INTERNET_ERROR for
                    // InternetException, and API_ERROR with the message for everything else, HTTP
                    // errors included.
                    if (it is InternetException) {
                        createVoucherResponse.postValue(
                            Resource.error(
                                ApiKeys.INTERNET_ERROR,
                                "Check internet",
                                null
                            )
                        )
                    } else {
                        createVoucherResponse.postValue(
                            Resource.error(ApiKeys.API_ERROR, it.message.toString(), null)
                        )
                    }
                })
    }
}
