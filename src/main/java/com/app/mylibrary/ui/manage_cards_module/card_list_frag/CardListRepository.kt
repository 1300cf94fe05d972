/*
 * Wraps three remote calls on ApiHelper (fetching the card list by merchant parameters, fetching
 * it from a full URL, and deleting a card by URL) and turns each outcome into a Resource posted to
 * LiveData. Each call first posts a loading state and runs the request on the io scheduler,
 * observed on the main thread. It then posts a success, an error carrying the server's status code
 * and body, or an error with a local code from ApiKeys. The two list fetches share
 * cardsListResponse, so observers cannot tell which request a value came from, and whichever
 * finishes last sets the final value.
 */
package com.app.mylibrary.ui.manage_cards_module.card_list_frag

import androidx.lifecycle.MutableLiveData
import com.app.mylibrary.models.BaseResponse
import com.app.mylibrary.models.CardsListResponse
import com.app.mylibrary.network.ApiHelper
import com.app.mylibrary.network.ApiKeys
import com.app.mylibrary.network.InternetException
import com.app.mylibrary.utils.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.HttpException

/**
 * The ApiHelper performs every request; the LiveData holders and the disposable container belong
 * to each repository instance.
 */
class CardListRepository @Inject constructor(
    private val apiHelper: ApiHelper
) {
    /**
     * Receives loading, success and error states from both getCardsList and getCardsListUrl.
     */
    val cardsListResponse: MutableLiveData<Resource<CardsListResponse>> = MutableLiveData()
    /**
     * Collects every subscription started by the three methods so they can be disposed together.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Receives states only from deleteCard.
     */
    val deleteCardResponse: MutableLiveData<Resource<BaseResponse>> = MutableLiveData()


    /**
     * All three parameters default to null and are passed to ApiHelper unchanged. postValue hands
     * values to the main thread, so a result posted before that hand-off runs replaces the pending
     * loading value, and an observer may never see loading.
     */
    fun getCardsList(merchantCode: String?=null, profileId: String?=null, signature: String?=null) {
        cardsListResponse.postValue(Resource.loading(null))
        compositeDisposable += apiHelper.getCardsList(merchantCode, profileId, signature)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                try {
                    // Success only when statusCode equals STATUS_SUCCESS, and the server's own
                    // code is passed on.
                    if (it.statusCode != null && it.statusCode == ApiKeys.STATUS_SUCCESS) {
                        cardsListResponse.postValue(
                            Resource.success(
                                it.statusCode, it
                            )
                        )
                    } else {
                        // A null statusCode also lands here, where the !! throws, so the catch
                        // below posts API_ERROR instead.
                        cardsListResponse.postValue(
                            Resource.error(
                                it.statusCode!!,
                                it.statusDescription.toString(),
                                it
                            )
                        )
                    }

                } catch (e: Exception) {
                    cardsListResponse.postValue(Resource.error(ApiKeys.API_ERROR, e.message.toString(), null))
                }

            }, {
                // InternetException maps to INTERNET_ERROR with a fixed message. Any other
                // throwable, including HTTP errors, becomes API_ERROR with its message text.
                if (it is InternetException) {
                    cardsListResponse.postValue(Resource.error(ApiKeys.INTERNET_ERROR, "Check internet", null))
                } else {
                    cardsListResponse.postValue(Resource.error(ApiKeys.API_ERROR, it.message.toString(), null))
                }
            })
    }

    /**
     * Same flow as getCardsList, but the request goes to a caller-supplied URL and the result
     * mapping differs in two places below.
     */
    fun getCardsListUrl(url: String) {
        cardsListResponse.postValue(Resource.loading(null))
        compositeDisposable += apiHelper.getCardsList(url)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                try {
                    // status 9950 is reported as a success with code 200
                    if ((it.statusCode != null && it.statusCode == ApiKeys.STATUS_SUCCESS) || (it.statusCode!=null && it.statusCode == ApiKeys.STATUS_9950)  )  {
                        // The code is set to STATUS_SUCCESS rather than it.statusCode, so
                        // observers see one success code for both accepted statuses.
                        cardsListResponse.postValue(
                            Resource.success(
                                ApiKeys.STATUS_SUCCESS, it
                            )
                        )
                    } else {
                        cardsListResponse.postValue(
                            Resource.error(
                                it.statusCode!!,
                                it.statusDescription.toString(),
                                it
                            )
                        )
                    }

                } catch (e: Exception) {
                    cardsListResponse.postValue(Resource.error(ApiKeys.API_ERROR, e.message.toString(), null))
                }

            }, {
                if (it is InternetException) {
                    cardsListResponse.postValue(Resource.error(ApiKeys.INTERNET_ERROR, "Check internet", null))
                } else if (it is HttpException) {
                    // Unlike the other two methods, an HTTP error keeps its status from code(), so
                    // observers can branch on the real HTTP code.
                    cardsListResponse.postValue(Resource.error(it.code(), it.message.toString(), null))
                } else {
                    cardsListResponse.postValue(Resource.error(ApiKeys.API_ERROR, it.message.toString(), null))
                }
            })
    }

    /**
     * Posts only to deleteCardResponse; this method does not touch cardsListResponse, so the list
     * state stays as it was after a delete.
     */
    fun deleteCard(url: String) {
        deleteCardResponse.postValue(Resource.loading(null))
        compositeDisposable += apiHelper.deleteCard(url)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                try {
                    if (it.statusCode != null && it.statusCode == ApiKeys.STATUS_SUCCESS) {
                        deleteCardResponse.postValue(
                            Resource.success(
                                it.statusCode, it
                            )
                        )
                    } else {
                        // The server's statusDescription and the full response body are both kept
                        // in the error Resource.
                        deleteCardResponse.postValue(
                            Resource.error(
                                it.statusCode!!,
                                it.statusDescription.toString(),
                                it
                            )
                        )
                    }

                } catch (e: Exception) {
                    deleteCardResponse.postValue(Resource.error(ApiKeys.API_ERROR, e.message.toString(), null))
                }

            }, {
                // HTTP errors are not separated here as they are in getCardsListUrl, so they
                // report API_ERROR.
                if (it is InternetException) {
                    deleteCardResponse.postValue(Resource.error(ApiKeys.INTERNET_ERROR, "Check internet", null))
                } else {
                    deleteCardResponse.postValue(Resource.error(ApiKeys.API_ERROR, it.message.toString(), null))
                }
            })
    }
}
