/*
 * Exposes the repository's merchant results as LiveData and forwards fetch and cleanup calls to
 * the injected LoginRepository.
 */
package com.app.mylibrary.ui.login_frag

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData

import com.app.mylibrary.models.MerchantResponse
import com.app.mylibrary.ui.common.BaseViewModel
import com.app.mylibrary.utils.Resource

class LoginViewModel @ViewModelInject constructor(
    private val loginRepository: LoginRepository
) :
    BaseViewModel() {
    var password: String? = null
    fun onActivityDestroyed() {
        loginRepository.dispose()
    }

    /**
     * Refers to the repository's own _merchants holder, so observers here see whatever the
     * repository sets in it.
     */
    val merchants: LiveData<Resource<MerchantResponse>> = loginRepository._merchants
    fun fetchMerchants() {
        loginRepository.fetchMerchants()
    }

}
