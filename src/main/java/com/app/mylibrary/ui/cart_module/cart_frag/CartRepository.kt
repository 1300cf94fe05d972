/*
 * Loads cart details from a bundled JSON asset when the SDK launch model allows mock data, then
 * publishes them as a success Resource through LiveData. Observers read cartListResponse, which
 * exposes the private _cartList, and a value arrives only after fetchCartDetails posts one.
 */
package com.app.mylibrary.ui.cart_module.cart_frag

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.app.mylibrary.FawrySdk
import com.app.mylibrary.models.CartResponse
import com.app.mylibrary.network.ApiHelper
import com.app.mylibrary.network.ApiKeys
import com.app.mylibrary.utils.FawryUtils
import com.app.mylibrary.utils.Resource
import com.google.gson.GsonBuilder

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class CartRepository @Inject constructor(
    @ApplicationContext val context: Context,
    val apiHelper: ApiHelper
) {

    /**
     * Each access returns the same private instance that fetchCartDetails posts to.
     */
    val cartListResponse: MutableLiveData<Resource<CartResponse>>
        get() = _cartList

    private val _cartList = MutableLiveData<Resource<CartResponse>>()

    fun fetchCartDetails(){
        FawrySdk.fawryLaunchModel?.let {
            if(it.allowMockData) {
                val cartDetailResponse = FawryUtils.readJSONFromAsset(this.context, "responses/CartList.json")
                val gson = GsonBuilder().create()
                val ud = gson.fromJson(cartDetailResponse, CartResponse::class.java)
                // postValue hands the value to the main thread, so callers may run this off it.
                this._cartList.postValue(Resource.success(ApiKeys.STATUS_SUCCESS, ud))
                return
            }
        }
    }

}
