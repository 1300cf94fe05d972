package com.app.mylibrary.ui.common

import android.content.Context
import com.app.mylibrary.models.UserData
import com.app.mylibrary.network.ApiHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class UserRepository @Inject constructor(
    @ApplicationContext val context: Context,
    val apiHelper: ApiHelper
) {
    companion object {
        // The logged-in customer; the SDK's anonymous flows have none
        var userData: UserData? = null
    }
}
