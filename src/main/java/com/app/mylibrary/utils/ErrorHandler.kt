/*
 * Reacts to an API error as soon as it is constructed: an invalid-user code shows an OK-only
 * dialog whose button moves the host fragment's navigation to the login screen, a missing or
 * invalid-request code shows a short toast, and any other code does nothing.
 */
package com.app.mylibrary.utils

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.app.mylibrary.R
import com.app.mylibrary.network.ApiKeys
import com.app.mylibrary.ui.BaseActivity

class ErrorHandler(private val activity: BaseActivity, private val errorCode: Int? = null, private val errorMsg: String) {

    /**
     * Handling runs from construction, so creating the object is the whole call.
     */
    init {
        handleError()
    }

    private fun handleError() {
        when (errorCode) {
            ApiKeys.STATUS_INVALID_USER -> {
                DialogUtil.showYesNoDialog(activity, message = errorMsg, yesTxt = activity.getString(R.string.ok), onYesCallback = {
                    val fragment: Fragment = activity.supportFragmentManager.findFragmentById(R.id.hostFragment)!!
                    fragment.findNavController().navigate(R.id.loginFragment)
                }, shouldShowNo = false)
            }
            null,ApiKeys.STATUS_INVALID_REQUEST -> {
                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
