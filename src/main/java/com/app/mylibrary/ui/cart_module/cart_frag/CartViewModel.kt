/*
 * Starts a cart fetch as soon as the ViewModel is built and exposes the repository's cart
 * LiveData.
 */
package com.app.mylibrary.ui.cart_module.cart_frag

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.app.mylibrary.models.CartResponse
import com.app.mylibrary.utils.Resource

class CartViewModel @ViewModelInject constructor(private val cartRepository : CartRepository) : ViewModel() {

    val cartDetail: MutableLiveData<Resource<CartResponse>>

    /**
     * Every new instance requests the cart details once.
     */
    init {
        fetchCartDetails()
        cartDetail = cartRepository.cartListResponse
    }

    fun fetchCartDetails(){
        cartRepository.fetchCartDetails()
    }
}
