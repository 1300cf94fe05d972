/*
 * Loads shipping lookups and fee quotes from the backend through ApiHelper and publishes each
 * outcome as a Resource on LiveData fields that UI code observes. Every request subscribes on the
 * io scheduler, observes on the Android main thread, and is added to one CompositeDisposable so
 * that dispose() can cancel them together. The governorate list and a successful shipping response
 * are kept in companion-object fields, so they are shared by every caller in the process rather
 * than held per instance. Successful governorate, shipping-info and fee responses call
 * FinancialTrxRepository.addPaymentMethod(), and building a fee request records the order amount
 * there before it is sent.
 */
package com.app.mylibrary.ui.common

import androidx.lifecycle.MutableLiveData

import com.app.mylibrary.FawrySdk
import com.app.mylibrary.R
import com.app.mylibrary.models.Area
import com.app.mylibrary.models.BaseRequest
import com.app.mylibrary.models.Bill
import com.app.mylibrary.models.BillItems
import com.app.mylibrary.models.CalculateShippingFeesRequest
import com.app.mylibrary.models.CalculateShippingFeesResponse
import com.app.mylibrary.models.City
import com.app.mylibrary.models.Cost
import com.app.mylibrary.models.DeliveryDataModel
import com.app.mylibrary.models.Governorate
import com.app.mylibrary.models.ShippingResponse
import com.app.mylibrary.models.UserData
import com.app.mylibrary.network.ApiHelper
import com.app.mylibrary.network.ApiKeys
import com.app.mylibrary.network.InternetException
import com.app.mylibrary.utils.AppConstants
import com.app.mylibrary.utils.Resource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ShippingRepository @Inject constructor(
    private val apiHelper: ApiHelper
) {

    /**
     * Collects every request subscription; dispose() cancels them all at once.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * postValue hands each value to the main thread, so these can be updated from any thread;
     * getGovernorateList, the network path of getShippingInfo and makeShippingCalcReq post loading
     * first, then success or error.
     */
    val shippingInfo = MutableLiveData<Resource<ShippingResponse>>()
    val shippingCalculationLive = MutableLiveData<Resource<CalculateShippingFeesResponse>>()
    val getGovernorateLive = MutableLiveData<Resource<List<Governorate>>>()

    /**
     * Lets a caller receive the fetched list directly, on the main thread, before
     * getGovernorateLive reports success.
     */
    interface GovernorateListCallback {

        fun onGovtFetched(list: ArrayList<Governorate>?)
    }

    /**
     * These fields are static: they outlive any one repository and any code in the process can see
     * them. shippingResponse is the cache checked by getShippingInfo, and governorateList holds
     * the most recent governorate lookup.
     */
    companion object {
        var shippingResponse: ShippingResponse? = null
        var selectedDeliveryDataModel: DeliveryDataModel? = null
        var governorateList: ArrayList<Governorate>? = null
    }


    fun getGovernorateList(
        callback: GovernorateListCallback? = null
    ) {

        // beid is read from FawrySdk.fawryLaunchModel and is sent as null when no launch model is
        // set.
        getGovernorateLive.postValue(Resource.loading(null))
        compositeDisposable += apiHelper.getGovernoratesLookup(
            hashMapOf(
                Pair("Accept-Language", "en-gb"),
                Pair("Accept", "application/json"),
            ),
            beid = FawrySdk.fawryLaunchModel?.beid
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Order matters: the list is stored before the callback runs, so the callback can
                // read governorateList as well as its argument. If the callback or
                // addPaymentMethod throws, the catch posts API_ERROR and success is never posted,
                // although governorateList has already been replaced.
                try {
                    governorateList = ArrayList(it)
                    callback?.onGovtFetched(governorateList)
                    FinancialTrxRepository.addPaymentMethod()
                    getGovernorateLive.postValue(Resource.success(ApiKeys.STATUS_SUCCESS, it))
                } catch (e: Exception) {
                    getGovernorateLive.postValue(
                        Resource.error(
                            ApiKeys.API_ERROR,
                            e.message.toString(), null
                        )
                    )
                }
            }, {
                // Transport failures: an InternetException maps to INTERNET_ERROR with a fixed
                // message, and anything else maps to API_ERROR carrying the throwable's message.
                // getShippingInfo and makeShippingCalcReq use the same mapping.
                if (it is InternetException) {
                    getGovernorateLive.postValue(
                        Resource.error(
                            ApiKeys.INTERNET_ERROR,
                            "Check internet",
                            null
                        )
                    )
                } else {
                    getGovernorateLive.postValue(
                        Resource.error(
                            ApiKeys.API_ERROR,
                            it.message.toString(),
                            null
                        )
                    )
                }
            })
    }

    fun getShippingInfo() {
        // Cache hit: once a successful response is stored, later calls post it at once, with no
        // loading state and no network request. For example, the first call posts loading and then
        // success, while the second call posts success only.
        if (shippingResponse != null) {
            shippingInfo.postValue(Resource.success(ApiKeys.STATUS_SUCCESS, shippingResponse))
            return
        }

        shippingInfo.postValue(Resource.loading(null))
        compositeDisposable += apiHelper.getShippingInfo(
            BaseRequest(
                accountNo = AppConstants.MERCHANT_ID,
                messageCode = "GetGovLookupRq"
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                try {
                    // Only a STATUS_SUCCESS response is cached. Any other status is posted as an
                    // error that carries the response itself, and the next call asks the server
                    // again.
                    if (it.statusCode == ApiKeys.STATUS_SUCCESS) {
                        shippingResponse = it
                        FinancialTrxRepository.addPaymentMethod()
                        shippingInfo.postValue(Resource.success(it.statusCode, it))
                    } else {
                        // If statusCode is null, the !! throws and the catch below reports
                        // API_ERROR instead.
                        shippingInfo.postValue(
                            Resource.error(
                                it.statusCode!!,
                                it.statusDescription.toString(), it
                            )
                        )
                    }
                } catch (e: Exception) {
                    shippingInfo.postValue(
                        Resource.error(
                            ApiKeys.API_ERROR,
                            e.message.toString(), null
                        )
                    )
                }
            }, {
                if (it is InternetException) {
                    shippingInfo.postValue(
                        Resource.error(
                            ApiKeys.INTERNET_ERROR,
                            "Check internet",
                            null
                        )
                    )
                } else {
                    shippingInfo.postValue(
                        Resource.error(
                            ApiKeys.API_ERROR,
                            it.message.toString(),
                            null
                        )
                    )
                }
            })
    }

    /**
     * Unlike getShippingInfo, nothing is cached, so every call sends a new request.
     */
    fun makeShippingCalcReq() {
        shippingCalculationLive.postValue(Resource.loading(null))
        // buildShippingFeesRequest runs here on the calling thread before subscription. An
        // exception it throws, such as when the launch model or its chargeItems is null, therefore
        // propagates out of this method after loading has been posted, instead of reaching the
        // error consumer.
        compositeDisposable += apiHelper.makeShippingCalculationReq(buildShippingFeesRequest())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                try {
                    // The fee response is only passed along in the LiveData; nothing here stores
                    // it.
                    if (it.statusCode == ApiKeys.STATUS_SUCCESS) {
                        FinancialTrxRepository.addPaymentMethod()
                        shippingCalculationLive.postValue(Resource.success(it.statusCode, it))
                    } else {
                        shippingCalculationLive.postValue(
                            Resource.error(
                                it.statusCode!!,
                                it.statusDescription.toString(), it
                            )
                        )
                    }
                } catch (e: Exception) {
                    shippingCalculationLive.postValue(
                        Resource.error(
                            ApiKeys.API_ERROR,
                            e.message.toString(), null
                        )
                    )
                }
            }, {
                if (it is InternetException) {
                    shippingCalculationLive.postValue(
                        Resource.error(
                            ApiKeys.INTERNET_ERROR,
                            "Check internet",
                            null
                        )
                    )
                } else {
                    shippingCalculationLive.postValue(
                        Resource.error(
                            ApiKeys.API_ERROR,
                            it.message.toString(),
                            null
                        )
                    )
                }
            })
    }

    /**
     * Builds the fee request from the current FawrySdk.fawryLaunchModel and, as a side effect,
     * records the order amount in FinancialTrxRepository.
     */
    fun buildShippingFeesRequest(): CalculateShippingFeesRequest {

        // Creates one BillItems per charge item, in the same order. Id, description, quantity,
        // price, variant code, image URL, special request and addons are copied into their
        // positional slots, and every other slot is null. For example, two charge items give a
        // bill with two entries. The !! throws when the launch model or chargeItems is null.
        val billItems = arrayListOf<BillItems>().apply {
            FawrySdk.fawryLaunchModel?.chargeItems!!.forEach {
                this.add(
                    BillItems(
                        it.fawryItemId,
                        it.fawryItemDescription,
                        it.fawryItemQuantity,
                        it.fawryItemPrice,
                        null,
                        null,
                        null,
                        null,
                        it.fawryItemVariantCode,
                        null,
                        null,
                        it.fawryItemImageUrl,
                        it.fawryItemSpecialRequest,
                        it.fawryItemAddons,
                        null,
                        null,
                        null
                    )
                )
            }
        }

        val bill = Bill(
            billItems
        )

        // A failure while recording the order amount is ignored, so the request is still built and
        // returned.
        try {
            FinancialTrxRepository.addOrderAmountCost(
                Cost(
                    R.string.cost_order_amount,
                    Cost.ORDER_AMOUNT,
                    bill.billItemsCost
                )
            )
        } catch (e: Exception) {
        }

        // Takes the merchant code, the message code, the bill and the customer's email and mobile,
        // where the email and mobile may each be null.
        val request = CalculateShippingFeesRequest(
            FawrySdk.fawryLaunchModel?.launchMerchantModel?.merchantCode.toString(),
            "GetShippingFeesRq",
            bill,
            UserData(
                FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerEmail,
                FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerMobile
            )
        )
        // senderCode keeps the nullable merchant code, while the constructor receives its string
        // form; receiverCode is a fixed value.
        request.senderCode = FawrySdk.fawryLaunchModel?.launchMerchantModel?.merchantCode
        request.receiverCode = "FAWRY"
        return request
    }

    /**
     * Cancels every in-flight request. The same CompositeDisposable stays in the field, and RxJava
     * disposes anything added to an already-disposed composite right away, so requests made later
     * on this singleton are disposed as soon as they are added.
     */
    fun dispose() {
        compositeDisposable.dispose()
    }

    /**
     * Converts each returned area into a City. No loading state is posted, and failures go to
     * getGovernorateLive, the same stream that governorate loading uses.
     */
    fun getAreas(regionID: Int) {
        val cities = ArrayList<City>()
        compositeDisposable += apiHelper.getAreas(regionID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                try {
                    for (area in it) {
                        // name takes the English name and nameSecondaryLang takes the Arabic name;
                        // id and code are copied unchanged.
                        val city = City().apply {
                            this.id = area.id
                            this.code = area.code
                            this.name = area.nameEn
                            this.namePrimaryLang = area.code
                            this.nameSecondaryLang = area.nameAr
                        }
                        cities.add(city)
                    }
                } catch (e: Exception) {
                    getGovernorateLive.postValue(
                        Resource.error(
                            ApiKeys.API_ERROR,
                            e.message.toString(), null
                        )
                    )
                }
            }, {
                if (it is InternetException) {
                    getGovernorateLive.postValue(
                        Resource.error(
                            ApiKeys.INTERNET_ERROR,
                            "Check internet",
                            null
                        )
                    )
                } else {
                    getGovernorateLive.postValue(
                        Resource.error(
                            ApiKeys.API_ERROR,
                            it.message.toString(),
                            null
                        )
                    )
                }
            })
    }

    /**
     * Follows the same pattern as getAreas for the districts of one area, converting each into an
     * Area whose name and namePrimaryLang both take the English name; failures also go to
     * getGovernorateLive.
     */
    fun getDistricts(areaID: Int) {
        val area = ArrayList<Area>()
        compositeDisposable += apiHelper.getDistricts(areaID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                try {
                    for (district in it) {
                        val districtObj = Area().apply {
                            this.id = district.id
                            this.code = district.code
                            this.name = district.nameEn
                            this.namePrimaryLang = district.nameEn
                            this.nameSecondaryLang = district.nameAr
                        }
                        area.add(districtObj)
                    }
                } catch (e: Exception) {
                    getGovernorateLive.postValue(
                        Resource.error(
                            ApiKeys.API_ERROR,
                            e.message.toString(), null
                        )
                    )
                }
            }, {
                if (it is InternetException) {
                    getGovernorateLive.postValue(
                        Resource.error(
                            ApiKeys.INTERNET_ERROR,
                            "Check internet",
                            null
                        )
                    )
                } else {
                    getGovernorateLive.postValue(
                        Resource.error(
                            ApiKeys.API_ERROR,
                            it.message.toString(),
                            null
                        )
                    )
                }
            })
    }
}
