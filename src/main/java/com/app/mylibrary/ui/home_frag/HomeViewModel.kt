/*
 * Signals a move to settings by posting a successful resource naming that screen to its observers.
 */
package com.app.mylibrary.ui.home_frag

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.app.mylibrary.utils.Resource
import com.app.mylibrary.utils.Status

class HomeViewModel: ViewModel() {
    val moveFragment = MutableLiveData<Resource<String>>()

    fun moveToSettings() {
        // postValue hands the value over to the main thread, so observers see it later.
        moveFragment.postValue(Resource(Status.SUCCESS, 0, "settings", null))
    }
}
