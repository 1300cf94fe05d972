/*
 * Fills the voucher-values list of CreateVoucherFragment from a Resource stream of found vouchers.
 * It shows the loader while loading, the list or an empty-data label on success, and the label
 * plus a toast on error. The loader check lets it run alongside other observers that use the same
 * loader.
 */
package com.app.mylibrary.ui.loyalty_points

import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.app.mylibrary.R
import com.app.mylibrary.models.LoyaltyFindVouchersResponse
import com.app.mylibrary.network.ApiKeys
import com.app.mylibrary.ui.loyalty_points.voucher.VouchersValuesRecViewAdapter
import com.app.mylibrary.utils.FawryUtils
import com.app.mylibrary.utils.Resource
import com.app.mylibrary.utils.Status

internal class VouchersProgramObserver(private val fragment: CreateVoucherFragment) :
    Observer<Resource<ArrayList<LoyaltyFindVouchersResponse>>> {
    override fun onChanged(resource: Resource<ArrayList<LoyaltyFindVouchersResponse>>) {
        when (resource.status) {
            Status.LOADING -> {
                // Skips showing the loader when one is already visible, for example one opened by
                // another request's observer.
                if (!FawryUtils.isLoadingShowing()) {
                    try {
                        FawryUtils.showAppLoader(fragment.requireContext())
                    } catch (e: IllegalArgumentException) {
                    }
                }
            }

            Status.SUCCESS -> {
                // Null data and an empty list both count as no data. This shows tvNoData and
                // leaves any earlier adapter in place.
                if (resource?.data.isNullOrEmpty()) {
                    // view!! requires the fragment's view to exist when the result arrives.
                    fragment.view!!.findViewById<TextView>(R.id.tvNoData).visibility = View.VISIBLE
                }else {
                    fragment.view!!.findViewById<TextView>(R.id.tvNoData).visibility = View.GONE
                    // A new adapter replaces the old one on every non-empty success and is handed
                    // the fragment with the list.
                    fragment.view!!.findViewById<RecyclerView>(R.id.vouchers_values_rec_view).adapter = VouchersValuesRecViewAdapter(resource.data!!, fragment)
                }
            }

            Status.ERROR -> {
                // Errors show tvNoData but leave any list already shown. A 403 by code or exact
                // message gets the session-expired string, and anything else gets the raw message.
                fragment.view!!.findViewById<TextView>(R.id.tvNoData).visibility = View.VISIBLE
                if (resource.statusCode == ApiKeys.forbidden_ERROR || resource.message == "HTTP 403 Forbidden")
                    FawryUtils.makeToast(fragment.requireContext(), fragment.requireContext().getText(R.string.session_expired_error).toString())
                else
                    Toast.makeText(fragment.requireContext(), resource.message, Toast.LENGTH_SHORT).show()

            }
            else -> {}
        }
    }
}
