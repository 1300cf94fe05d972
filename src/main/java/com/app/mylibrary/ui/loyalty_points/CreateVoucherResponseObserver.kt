/*
 * Reacts to each state of a voucher-creation request wrapped in a Resource. It shows the app
 * loader while loading, and on success closes it and opens a bottom sheet built from the returned
 * voucher. On error it closes the loader and shows a toast.
 */
package com.app.mylibrary.ui.loyalty_points

import android.widget.Toast

import androidx.lifecycle.Observer

import com.app.mylibrary.R
import com.app.mylibrary.models.create_voucher.CreateVoucherResponse
import com.app.mylibrary.network.ApiKeys
import com.app.mylibrary.utils.FawryUtils
import com.app.mylibrary.utils.Resource
import com.app.mylibrary.utils.Status

internal class CreateVoucherResponseObserver(private val fragment: CreateVoucherFragment) : Observer<Resource<CreateVoucherResponse>> {
    override fun onChanged(resource: Resource<CreateVoucherResponse>) {

        when (resource.status) {
            Status.LOADING -> {
                // An IllegalArgumentException from showing the loader is swallowed, so loading
                // goes on with no loader.
                try {
                    FawryUtils.showAppLoader(fragment.requireContext())
                } catch (e: IllegalArgumentException) {
                }
            }

            Status.SUCCESS -> {
                FawryUtils.dismissLoader()
                // Both resource and its data are force-unwrapped, so a success must carry data.
                // The sheet also receives the fragment itself.
                val sheet = CreateVoucherCodeBS(
                    fragment.requireContext(), resource!!.data!!,
                    fragment
                )
                sheet.show(fragment.childFragmentManager, sheet.tag)
            }

            Status.ERROR -> {
                FawryUtils.dismissLoader()
                // A 403 is matched either by status code or by this exact message text. It gets
                // the localized session-expired string instead of the server message.
                if (resource.statusCode == ApiKeys.forbidden_ERROR || resource.message == "HTTP 403 Forbidden")
                    FawryUtils.makeToast(fragment.requireContext(), fragment.requireContext().getText(R.string.session_expired_error).toString())
                else
                    Toast.makeText(fragment.requireContext(), resource.message, Toast.LENGTH_SHORT).show()
            }
            else -> {}
        }
    }
}
