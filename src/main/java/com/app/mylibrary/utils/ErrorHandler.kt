package com.app.mylibrary.utils

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.app.mylibrary.R
import com.app.mylibrary.ui.BaseActivity

class ErrorHandler(private val activity: BaseActivity, private val errorCode: Int? = null, private val errorMsg: String) {

    init {
        handleError()
    }

    private fun handleError() {
        when (errorCode) {
            401 -> {
                DialogUtil.showYesNoDialog(activity, message = errorMsg, yesTxt = activity.getString(R.string.ok), onYesCallback = {
                    val fragment: Fragment = activity.supportFragmentManager.findFragmentById(R.id.hostFragment)!!
                    fragment.findNavController().navigate(R.id.loginFragment)
                }, shouldShowNo = false)
            }
            null,402 -> {
                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
