/*
 * Builds the network stack in order: the base URL and the shared OkHttpClient feed one Retrofit
 * with Gson conversion and RxJava 2 call adapters, which then creates ApiService, and
 * ApiHelperImpl is exposed as ApiHelper. A second Retrofit, named by GOOGLE_RETROFIT, shares the
 * same client but has no Rx adapter, so its service interfaces must return plain Calls.
 */
package com.app.mylibrary.network

import com.app.mylibrary.utils.AppConstants
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ApplicationComponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(ApplicationComponent::class)
class NetworkModule {

    // The base URL the merchant gave to FawrySdk's launch
    @Provides
    fun provideBaseUrl(): String = AppConstants.BASE_URL

    /**
     * If the base URL has a path, Retrofit requires it to end in a slash, or build throws
     * IllegalArgumentException.
     */
    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient, baseUrl: String): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)

    @Provides
    @Singleton
    fun provideApiHelper(apiHelper: ApiHelperImpl): ApiHelper = apiHelper

    // Google Places calls go through their own absolute @Url, so only the host is given here
    @Provides
    @Singleton
    @Named(GOOGLE_RETROFIT)
    fun provideGoogleRetrofit(okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(GOOGLE_BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    companion object {
        // Injection points must use @Named with this exact string to get the Places Retrofit.
        const val GOOGLE_RETROFIT = "Google"
        const val GOOGLE_BASE_URL = "https://maps.googleapis.com/"
    }
}
