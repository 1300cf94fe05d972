/*
 * Fetches the saved shipping addresses and the courier list through ApiHelper as RxJava calls that
 * run on the io scheduler and deliver on the main thread, publishing each outcome into a LiveData
 * that callers observe. Each call first posts a loading Resource, then either a success Resource
 * with the response or an error Resource carrying a code and a message. Subscriptions go into one
 * shared CompositeDisposable, and because the repository is a singleton, its two LiveData are
 * shared by every observer.
 */
package com.app.mylibrary.ui.address_module.saved_addresses

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.app.mylibrary.FawrySdk
import com.app.mylibrary.models.CourierResponse
import com.app.mylibrary.models.ShippingAddress
import com.app.mylibrary.network.ApiHelper
import com.app.mylibrary.network.ApiKeys
import com.app.mylibrary.network.InternetException
import com.app.mylibrary.utils.Resource
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException

@Singleton
class SavedAddressesRepository @Inject constructor(@ApplicationContext private val context: Context,private val apiHelper: ApiHelper) {
    private var compositeDisposable=CompositeDisposable()
    val getAddressListLive=MutableLiveData<Resource<ArrayList<ShippingAddress>>>()
    val getCourierListLive=MutableLiveData<Resource<ArrayList<CourierResponse>>>()
    fun fetchAddresses(){
        val headers = hashMapOf("Accept" to "application/json","Accept-Language" to "en-gb")
        // The customer token comes from the launch model held on FawrySdk and is passed to the
        // request as a bearer token string alongside the headers.
        val token = "Bearer " + FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerToken
        getAddressListLive.postValue(Resource.loading(null))
        compositeDisposable+=apiHelper.getAddressList(token,headers).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()).subscribe({
            try {
                // A null body is reported as a generic API error rather than as an empty success.
                if (it!=null){
                    getAddressListLive.postValue(Resource.success(ApiKeys.STATUS_SUCCESS,it))
                }
                else getAddressListLive.postValue(Resource.error(ApiKeys.API_ERROR,"Something went wrong",null))
            }         catch (e: Exception) {
                getAddressListLive.postValue(Resource.error(ApiKeys.API_ERROR,e.message.toString(),null))
            }
        }){
            if (it is InternetException) getAddressListLive.postValue(Resource.error(ApiKeys.INTERNET_ERROR,
                "Check internet",null))
            else if (it is HttpException) getAddressListLive.postValue(Resource.error(it.code(),
                it.message.toString(),null))
            else getAddressListLive.postValue(Resource.error(ApiKeys.API_ERROR,it.message.toString(),null))
        }
    }

    fun getCourier(params: HashMap<String, Any?>?){
        val headers = hashMapOf("Accept" to "application/json","Accept-Language" to "en-gb")
        getCourierListLive.postValue(Resource.loading(null))
        compositeDisposable+=apiHelper.getCourier(params).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()).subscribe({
            try {
                if (it!=null){
                    getCourierListLive.postValue(Resource.success(ApiKeys.STATUS_SUCCESS,it))
                }
                else getCourierListLive.postValue(Resource.error(ApiKeys.API_ERROR,"Something went wrong",null))
            }         catch (e: Exception) {
                getCourierListLive.postValue(Resource.error(ApiKeys.API_ERROR,e.message.toString(),null))
            }
        }){
            // Unlike fetchAddresses, HTTP failures here keep no status code and end up as
            // API_ERROR with the exception message.
            if (it is InternetException) getCourierListLive.postValue(Resource.error(ApiKeys.INTERNET_ERROR,
                "Check internet",null))
            else getCourierListLive.postValue(Resource.error(ApiKeys.API_ERROR,it.message.toString(),null))
        }
    }
}
