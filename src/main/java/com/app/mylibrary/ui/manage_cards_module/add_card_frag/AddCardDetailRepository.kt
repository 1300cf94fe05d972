/*
 * Sends an add-card request through ApiHelper on an IO thread and reports its progress in one
 * LiveData that AddCardDetailsViewModel exposes to the UI. Each call to addCard first posts a
 * loading state, then posts a success or error state from the result or error callback, with
 * observation switched to the main thread. Subscriptions are gathered in a CompositeDisposable.
 */
package com.app.mylibrary.ui.manage_cards_module.add_card_frag

import androidx.lifecycle.MutableLiveData

import com.app.mylibrary.models.AddCardDetailResponse
import com.app.mylibrary.network.ApiHelper
import com.app.mylibrary.network.ApiKeys
import com.app.mylibrary.network.InternetException
import com.app.mylibrary.utils.Resource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import javax.inject.Inject

class AddCardDetailRepository @Inject constructor( val apiHelper: ApiHelper) {

    /**
     * Collects the subscriptions that addCard creates.
     */
    private var compositeDisposable= CompositeDisposable()

    /**
     * The view model posts its validation errors into this same instance, so observers get local
     * and server errors from one stream.
     */
    val addCardDetailLive = MutableLiveData<Resource<AddCardDetailResponse>>()

    fun addCard(map: HashMap<String, String>) {

        addCardDetailLive.postValue(Resource.loading(null))

        compositeDisposable += apiHelper.addCardDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(

                {
                    try {
                        // A null statusCode makes this comparison false and goes to the else
                        // branch, where the `!!` throws; the catch below then reports API_ERROR
                        // instead.
                        if (it.statusCode?.toInt() == ApiKeys.STATUS_SUCCESS)
                            addCardDetailLive.postValue(Resource.success(it.statusCode, it))
                        else
                            addCardDetailLive.postValue(
                                Resource.error(
                                    it.statusCode!!, it.statusDescription.toString(),
                                    it
                                )
                            )
                    } catch (e: Exception) {
                        // Example: a statusCode of "abc" makes toInt throw, so observers get
                        // API_ERROR carrying the parse exception's message.
                        addCardDetailLive.postValue(
                            Resource.error(
                                ApiKeys.API_ERROR,
                                e.message.toString(), null
                            )
                        )
                    }


                },
                {
                    // A lost connection arrives as InternetException and gets INTERNET_ERROR with
                    // a fixed message; any other throwable maps to API_ERROR with its own message.
                    if (it is InternetException)
                        addCardDetailLive.postValue(Resource.error(ApiKeys.INTERNET_ERROR, "Check internet", null))
                    else
                        addCardDetailLive.postValue(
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
