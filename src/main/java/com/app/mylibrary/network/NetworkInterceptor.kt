package com.app.mylibrary.network

import android.content.Context
import com.app.mylibrary.utils.NetworkHelper
import okhttp3.Interceptor
import okhttp3.Response

// Fails a request at once with InternetException when there is no connection
class NetworkInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!NetworkHelper(context).isNetworkConnected()) {
            throw InternetException()
        }
        return chain.proceed(chain.request())
    }
}
