/*
 * SDK listener; onPreLaunch hands over a FawryPreLaunch so the receiver decides whether to
 * proceed.
 */
package com.app.mylibrary.interfaces

interface FawrySdkCallbacks {

    fun onPreLaunch(onPreLaunch: FawryPreLaunch)

    fun onInit()

    fun onSuccess(msg: String, data: Any? = null)

    fun onFailure(error: String)

}
