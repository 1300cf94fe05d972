package com.app.mylibrary.ui.payment_module.payment_frag

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

// Base of the payment screen's fragments: shows a child fragment (a header) in one of its containers
open class BaseFragment : Fragment() {

    fun attachFragment(fragment: Fragment, args: Bundle, @IdRes containerId: Int) {
        fragment.arguments = args
        childFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }
}
