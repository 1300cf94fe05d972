/*
 * Logout only posts a SUCCESS-status Resource built with "logout" into moveFragment for observers.
 */
package com.app.mylibrary.ui.settings_frag

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.mylibrary.utils.Resource
import com.app.mylibrary.utils.Status

class SettingsViewModel : ViewModel() {

    val moveFragment = MutableLiveData<Resource<String>>()

    fun performLogout(){
        // postValue works from any thread and delivers on the main thread.
        moveFragment.postValue(Resource(Status.SUCCESS, 0, "logout", null))
    }

}
