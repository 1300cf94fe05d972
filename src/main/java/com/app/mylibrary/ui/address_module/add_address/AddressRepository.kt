/*
 * Sends address add, edit, list and delete requests through ApiHelper with RxJava and reports each
 * request's progress to observers through LiveData holding Resource values. Each method builds the
 * same Accept and Accept-Language headers and a bearer token from the customer token on FawrySdk's
 * launch model. It then posts a loading state, runs the call on the io scheduler and handles the
 * result on the main thread. Each result or error is posted to the LiveData for that operation,
 * and add and edit share addAddressLive. Every subscription is added to one CompositeDisposable.
 */
package com.app.mylibrary.ui.address_module.add_address

import androidx.lifecycle.MutableLiveData
import com.app.mylibrary.FawrySdk
import com.app.mylibrary.models.ShippingAddress
import com.app.mylibrary.network.ApiHelper
import com.app.mylibrary.network.ApiKeys
import com.app.mylibrary.network.InternetException
import com.app.mylibrary.utils.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import okhttp3.ResponseBody

/**
 * ApiHelper comes in through javax.inject constructor injection and performs every network call;
 * observers read the three public LiveData fields.
 */
class AddressRepository @Inject constructor(val apiHelper: ApiHelper) {

    /**
     * Collects the subscriptions made by all four methods.
     */
    private var compositeDisposable = CompositeDisposable()
    /**
     * Written by both addAddress and editAddress, so an observer can only tell which request a
     * value came from by knowing which method it called last.
     */
    val addAddressLive = MutableLiveData<Resource<ShippingAddress>>()
    val getAddressListLive = MutableLiveData<Resource<ArrayList<ShippingAddress>>>()
    val deleteAddressLive = MutableLiveData<Resource<ResponseBody>>()

    /**
     * baseRequest is typed Any and is handed to ApiHelper unchanged, so this class does not check
     * its shape.
     */
    fun addAddress(baseRequest: Any) {
        val headers = hashMapOf<String, String>()
        headers["Accept"] = "application/json"
        headers["Accept-Language"] = "en-gb"
        // If fawryLaunchModel, launchCustomerModel or customerToken is null, the safe-call chain
        // yields null and the template produces the text "Bearer null", which is still sent.
        val token = "Bearer ${FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerToken}"


        // Loading is posted before subscribing, so observers see it before the result that later
        // replaces it.
        addAddressLive.postValue(Resource.loading(null))

        // subscribeOn(io) keeps the request off the main thread, and observeOn(mainThread) runs
        // both callbacks on the main thread, where postValue still schedules the update.
        compositeDisposable += apiHelper.addAddress(baseRequest, token, headers)
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(
                {

                    try {
                        // A returned address counts as saved only when its id is set, and success
                        // is tagged with STATUS_SUCCESS.
                        if (it?.id != null) {
                            addAddressLive.postValue(Resource.success(ApiKeys.STATUS_SUCCESS, it))
                        } else {
                            // A response without an id is still passed as the error's data. If the
                            // response itself were null, the !! would throw and the catch below
                            // would report it instead.
                            addAddressLive.postValue(
                                Resource.error(
                                    ApiKeys.API_ERROR,
                                    "Something went wrong",
                                    it!!
                                )
                            )
                        }

                    } catch (e: Exception) {
                        // Any exception raised while handling the response becomes API_ERROR.
                        // toString() turns a missing message into the text "null".
                        addAddressLive.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR,
                                e.message.toString(),
                                null
                            )
                        )

                    }

                },
                {
                    // Only InternetException maps to INTERNET_ERROR with fixed text. Any other
                    // throwable becomes API_ERROR carrying its message, or "null" when it has
                    // none.
                    if (it is InternetException) {
                        addAddressLive.postValue(
                            Resource.error(
                                ApiKeys.INTERNET_ERROR,
                                "Check internet",
                                null
                            )
                        )
                    } else
                        addAddressLive.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR,
                                it.message.toString(),
                                null
                            )
                        )

                }

            )
    }

    /**
     * Same flow as addAddress but calls ApiHelper.editAddress. Because it posts to addAddressLive,
     * a successful edit looks the same to observers as a successful add.
     */
    fun editAddress(baseRequest: Any) {
        val headers = hashMapOf<String, String>()
        headers["Accept"] = "application/json"
        headers["Accept-Language"] = "en-gb"
        val token = "Bearer ${FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerToken}"


        // This replaces whatever add or edit result addAddressLive held, including one an observer
        // has not yet received.
        addAddressLive.postValue(Resource.loading(null))

        compositeDisposable += apiHelper.editAddress(baseRequest, token, headers)
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(
                {

                    try {
                        // The same id rule as for adding decides success.
                        if (it?.id != null) {
                            addAddressLive.postValue(Resource.success(ApiKeys.STATUS_SUCCESS, it))
                        } else {
                            addAddressLive.postValue(
                                Resource.error(
                                    ApiKeys.API_ERROR,
                                    "Something went wrong",
                                    it!!
                                )
                            )
                        }

                    } catch (e: Exception) {
                        addAddressLive.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR,
                                e.message.toString(),
                                null
                            )
                        )

                    }

                },
                {
                    // Network failures are split from other failures exactly as in addAddress.
                    if (it is InternetException) {
                        addAddressLive.postValue(
                            Resource.error(
                                ApiKeys.INTERNET_ERROR,
                                "Check internet",
                                null
                            )
                        )
                    } else
                        addAddressLive.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR,
                                it.message.toString(),
                                null
                            )
                        )

                }

            )
    }


    /**
     * Sends no request body, only the token and headers, and posts the whole list as one value.
     */
    fun getAddressList() {
        val headers = hashMapOf<String, String>()
        headers["Accept"] = "application/json"
        headers["Accept-Language"] = "en-gb"
        val token = "Bearer ${FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerToken}"

        // Observers of the list see loading before the list or an error arrives.
        getAddressListLive.postValue(Resource.loading(null))

        compositeDisposable += apiHelper.getAddressList(token, headers)
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(
                {

                    try {
                        // Only a null list is an error, so an empty list with no saved addresses
                        // is posted as success.
                        if (it != null) {
                            getAddressListLive.postValue(Resource.success(ApiKeys.STATUS_SUCCESS, it))
                        } else {
                            // Unlike add and edit, the error here carries null data.
                            getAddressListLive.postValue(
                                Resource.error(
                                    ApiKeys.API_ERROR,
                                    "Something went wrong",
                                    null
                                )
                            )
                        }

                    } catch (e: Exception) {
                        // A failure while posting the list is reported as API_ERROR with the
                        // exception message.
                        getAddressListLive.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR,
                                e.message.toString(),
                                null
                            )
                        )

                    }

                },
                {
                    // INTERNET_ERROR is kept apart from API_ERROR so the screen can show the
                    // "Check internet" case.
                    if (it is InternetException) {
                        getAddressListLive.postValue(
                            Resource.error(
                                ApiKeys.INTERNET_ERROR,
                                "Check internet",
                                null
                            )
                        )
                    } else
                        getAddressListLive.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR,
                                it.message.toString(),
                                null
                            )
                        )

                }

            )
    }

    /**
     * The address id goes to ApiHelper after the token and headers. The raw ResponseBody is posted
     * without being read or parsed.
     */
    fun deleteAddress(id: Int) {
        val headers = hashMapOf<String, String>()
        headers["Accept"] = "application/json"
        headers["Accept-Language"] = "en-gb"
        val token = "Bearer ${FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerToken}"

        // Posts loading to deleteAddressLive only, so the list LiveData keeps its last value until
        // getAddressList runs again.
        deleteAddressLive.postValue(Resource.loading(null))

        compositeDisposable += apiHelper.deleteAddress(token, headers, id)
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(
                {

                    try {
                        // Any non-null body counts as a successful delete, and its content is not
                        // inspected.
                        if (it != null) {
                            deleteAddressLive.postValue(Resource.success(ApiKeys.STATUS_SUCCESS, it))
                        } else {
                            deleteAddressLive.postValue(
                                Resource.error(
                                    ApiKeys.API_ERROR,
                                    "Something went wrong",
                                    null
                                )
                            )
                        }

                    } catch (e: Exception) {
                        // An exception here is reported with its message text as API_ERROR.
                        deleteAddressLive.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR,
                                e.message.toString(),
                                null
                            )
                        )

                    }

                },
                {
                    // Failures split into INTERNET_ERROR and API_ERROR the same way as in the
                    // other three methods.
                    if (it is InternetException) {
                        deleteAddressLive.postValue(
                            Resource.error(
                                ApiKeys.INTERNET_ERROR,
                                "Check internet",
                                null
                            )
                        )
                    } else
                        deleteAddressLive.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR,
                                it.message.toString(),
                                null
                            )
                        )

                }

            )
    }


}
