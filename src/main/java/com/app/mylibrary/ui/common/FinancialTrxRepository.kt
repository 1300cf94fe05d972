/*
 * Builds bill requests from the SDK launch data and sends them to three endpoints through
 * ApiHelper, publishing each outcome as a Resource on a LiveData that callers observe. Each call
 * posts loading first and runs the request on the IO scheduler. It then posts success only when
 * the response statusCode equals STATUS_SUCCESS, and an error otherwise, with transport failures
 * split into INTERNET_ERROR and API_ERROR. Payment method, cost totals and the MIGS and
 * anonymous-pay responses live in the companion object, so every instance shares them and they
 * outlive any one screen. addPaymentMethod should run before a request is built, because
 * getUploadBillReq copies the companion paymentMethod into the bill.
 */
package com.app.mylibrary.ui.common

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.app.mylibrary.FawrySdk
import com.app.mylibrary.models.AnonymousPayResponse
import com.app.mylibrary.models.BaseRequest
import com.app.mylibrary.models.Bill
import com.app.mylibrary.models.BillItems
import com.app.mylibrary.models.BillUploadRequest
import com.app.mylibrary.models.BillUploadResponse
import com.app.mylibrary.models.Cost
import com.app.mylibrary.models.MigsResponseWrapper
import com.app.mylibrary.models.PaymentMethod
import com.app.mylibrary.models.TotalCost
import com.app.mylibrary.models.UserData
import com.app.mylibrary.network.ApiHelper
import com.app.mylibrary.network.ApiKeys
import com.app.mylibrary.network.InternetException
import com.app.mylibrary.utils.FawryUtils
import com.app.mylibrary.utils.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FinancialTrxRepository @Inject constructor(val apiHelper: ApiHelper) {


    private var compositeDisposable = CompositeDisposable()
    /**
     * Each LiveData receives loading, then one success or error per request; callers observe these
     * instead of getting a return value.
     */
    val migsResponseWrapperLive = MutableLiveData<Resource<MigsResponseWrapper>>()
    val BillUploadResponseLive = MutableLiveData<Resource<BillUploadResponse>>()
    val anonymousPayResponseLive = MutableLiveData<Resource<AnonymousPayResponse>>()

    companion object {
        // Set by addPaymentMethod and read by getUploadBillReq; while it is still null, bills are
        // built without a payment method.
        var paymentMethod: PaymentMethod? = null
        // Cached after the first successful MIGS response; while it is non-null, hitMigsRequest
        // replays it instead of calling the API.
        var migsResponseWrapper: MigsResponseWrapper? = null
        // Cached after the first successful anonymous-pay response and replayed by
        // anonymousPayRequest in the same way.
        var anonymousPayResponse: AnonymousPayResponse? = null
        var anonymousPaymentMigsRequestParam: String? = null
        const val KEY_3DS_AUTHENTICATION = "3DS_AUTHENTICATION"

        // Created lazily by addCost; holds the cost list that getOrderAmountCost searches.
        var totalCost: TotalCost? = null

        // Looks up the payment method matching the type taken from FawrySdk.paymentMethods; the !!
        // throws NullPointerException when paymentMethods is null, and paymentMethod then keeps
        // its old value.
        fun addPaymentMethod() {
            paymentMethod = MerchantRepository.getPaymentMethodByType(
                FawrySdk.paymentMethods?.let { with(FawrySdk) { it.getType() } }!!
            )
        }

        // Keeps a single ORDER_AMOUNT entry on this path: with costs [ORDER_AMOUNT 100], passing a
        // cost of 150 changes that entry to 150 and the list stays at one item; with no such entry
        // the cost is appended.
        fun addOrderAmountCost(cost: Cost) {
            val orderAmountCost = getOrderAmountCost()
            if (orderAmountCost != null) {// If exist --> Reset value
                orderAmountCost.value = cost.value
            } else addCost(cost)
        }

        // A null cost only ensures that totalCost exists; if TotalCost's costs list is null, the
        // add is skipped without error.
        fun addCost(cost: Cost?) {
            if (totalCost == null) totalCost = TotalCost()
            cost?.let { totalCost?.costs?.add(it) }
        }

        // Returns the first cost whose code matches Cost.ORDER_AMOUNT case-sensitively (ignoreCase
        // is false), or null when totalCost, its list or a match is missing.
        fun getOrderAmountCost(): Cost? {
            if (totalCost != null && totalCost!!.costs != null) {
                for (cost in totalCost!!.costs!!) {
                    if (cost.code.equals(Cost.ORDER_AMOUNT, false))
                        return cost
                }
            }
            return null
        }
    }

    @SuppressLint("CheckResult", "MissingPermission")
    fun hitMigsRequest() {
        // The network is hit only while no successful response is cached; after that, the cached
        // wrapper is posted with HTTP_OK.
        if (migsResponseWrapper == null) {
            migsResponseWrapperLive.postValue(Resource.loading(null))
            val disposable = apiHelper.makeMigsRequest(getUploadBillReq("MigsRequest"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    try {
                        // A null statusCode makes the !! below throw, so that case lands in the
                        // catch as API_ERROR with the exception message rather than the server's
                        // description.
                        if (it.statusCode == null || it.statusCode != ApiKeys.STATUS_SUCCESS) {
                            migsResponseWrapperLive.postValue(
                                Resource.error(
                                    it.statusCode!!,
                                    it.statusDescription.toString(),
                                    it
                                )
                            )
                        } else {
                            // Stored in the companion before posting, so later calls from any
                            // instance reuse it.
                            migsResponseWrapper = it
                            migsResponseWrapperLive.postValue(
                                Resource.success(
                                    it.statusCode,
                                    it
                                )
                            )
                        }
                    } catch (e: Exception) {
                        migsResponseWrapperLive.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR,
                                e.message.toString(),
                                null
                            )
                        )
                    }
                }, {
                    // Transport failures: an InternetException becomes INTERNET_ERROR with a fixed
                    // message, and anything else becomes API_ERROR with its own message.
                    if (it is InternetException)
                        migsResponseWrapperLive.postValue(
                            Resource.error(
                                ApiKeys.INTERNET_ERROR,
                                "Check internet",
                                null
                            )
                        )
                    else
                        migsResponseWrapperLive.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR,
                                it.message.toString(),
                                null
                            )
                        )
                })
            compositeDisposable.plusAssign(disposable)
        } else migsResponseWrapperLive.postValue(
            Resource.success(
                HttpURLConnection.HTTP_OK,
                migsResponseWrapper
            )
        )
    }

    @SuppressLint("CheckResult", "MissingPermission")
    fun anonymousPayRequest() {
        // Same caching as hitMigsRequest: only the first successful response is fetched, and later
        // calls replay anonymousPayResponse.
        if (anonymousPayResponse == null) {
            anonymousPayResponseLive.postValue(Resource.loading(null))
            val disposable = apiHelper.makeAnonymousPayRequest(getUploadBillReq("AnonymousPay"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    try {
                        if (it.statusCode == null || it.statusCode != ApiKeys.STATUS_SUCCESS) {
                            anonymousPayResponseLive.postValue(
                                Resource.error(
                                    it.statusCode!!,
                                    it.statusDescription.toString(),
                                    it
                                )
                            )
                        } else {
                            anonymousPayResponse = it
                            anonymousPayResponseLive.postValue(
                                Resource.success(
                                    it.statusCode,
                                    it
                                )
                            )
                        }
                    } catch (e: Exception) {
                        anonymousPayResponseLive.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR,
                                e.message.toString(),
                                null
                            )
                        )
                    }
                }, {
                    if (it is InternetException)
                        anonymousPayResponseLive.postValue(
                            Resource.error(
                                ApiKeys.INTERNET_ERROR,
                                "Check internet",
                                null
                            )
                        )
                    else
                        anonymousPayResponseLive.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR,
                                it.message.toString(),
                                null
                            )
                        )
                })
            compositeDisposable.plusAssign(disposable)
        } else anonymousPayResponseLive.postValue(
            Resource.success(
                HttpURLConnection.HTTP_OK,
                anonymousPayResponse
            )
        )
    }

    @SuppressLint("CheckResult", "MissingPermission")
    fun makeBillUploadRq() {
        // Unlike the two calls above, bill upload is never cached: every call sends a fresh
        // request and its result is not stored.
        BillUploadResponseLive.postValue(Resource.loading(null))
        val disposable =
            apiHelper.makeBillUploadRq(getUploadBillReq("BillUploadRq")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    try {
                        // Error responses still carry the parsed response as data, so observers
                        // can read its fields.
                        if (it.statusCode == null || it.statusCode != ApiKeys.STATUS_SUCCESS) {
                            BillUploadResponseLive.postValue(
                                Resource.error(
                                    it.statusCode!!,
                                    it.statusDescription.toString(),
                                    it
                                )
                            )
                        } else BillUploadResponseLive.postValue(Resource.success(it.statusCode, it))
                    } catch (e: Exception) {
                        BillUploadResponseLive.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR,
                                e.message.toString(),
                                null
                            )
                        )
                    }
                }, {
                    if (it is InternetException)
                        BillUploadResponseLive.postValue(
                            Resource.error(
                                ApiKeys.INTERNET_ERROR,
                                "Check internet",
                                null
                            )
                        )
                    else
                        BillUploadResponseLive.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR,
                                it.message.toString(),
                                null
                            )
                        )
                })
        compositeDisposable.plusAssign(disposable)

    }

    /**
     * Builds the request fresh from FawrySdk.fawryLaunchModel on each call; messageCode is the
     * only value that differs between the three callers.
     */
    fun getUploadBillReq(messageCode: String): BaseRequest {
        // Kotlin's toString on a null merchant code yields the text "null" rather than failing.
        val billUploadRequest = BillUploadRequest(
            FawrySdk.fawryLaunchModel?.launchMerchantModel?.merchantCode.toString(),
            messageCode
        )

        val billItems = ArrayList<BillItems>()
        // The !! throws when the launch model or its charge items are null; each charge item maps
        // to one BillItems in the same order, copying only id, description, quantity, price,
        // variant code, image URL, special request and add-ons, with the other slots left null.
        for (item in FawrySdk.fawryLaunchModel?.chargeItems!!) {
            billItems.add(
                BillItems(
                    item.fawryItemId, item.fawryItemDescription, item.fawryItemQuantity,
                    item.fawryItemPrice?.let { FawryUtils.convertArabic(it) }, null,
                    null, null, null, item.fawryItemVariantCode,
                    null, null, item.fawryItemImageUrl, item.fawryItemSpecialRequest,
                    item.fawryItemAddons, null, null, null
                )
            )
        }
        val bill = Bill(billItems)
        // Read from the companion, so it is null unless addPaymentMethod ran first.
        bill.paymentMethod = paymentMethod
        bill.merchantRefNum = FawrySdk.fawryLaunchModel?.launchMerchantModel?.merchantRefNum
        bill.currencyCode = "EGP"
        // Locale.ENGLISH keeps a dot separator and Latin digits whatever the device locale; a
        // total of 12.5 becomes "12.50", and 3.456 becomes "3.46".
        bill.totalAmount = String.format(Locale.ENGLISH, "%.2f", FawryUtils.getTotalOfChargeItems())

        // senderCode repeats the merchant code but keeps it nullable, unlike the constructor
        // argument above.
        billUploadRequest.senderCode = FawrySdk.fawryLaunchModel?.launchMerchantModel?.merchantCode
        billUploadRequest.receiverCode = "FAWRY"
        billUploadRequest.bill = bill
        billUploadRequest.customerData = UserData(
            FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerEmail,
            FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerMobile
        )
        return billUploadRequest
    }
}
