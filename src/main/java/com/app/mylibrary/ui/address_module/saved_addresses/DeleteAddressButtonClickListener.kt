/*
 * Handles a tap on a saved address's swipe underlay button. It first asks for confirmation in a
 * bottom sheet, then starts the delete through the fragment's address-book view model and watches
 * that view model's delete LiveData for the outcome. The fragment supplies the view models, the
 * address list and the child fragment manager, and position picks which entry of
 * otherShippingAddressesList is removed. A loading state shows the loader, success reloads the
 * saved addresses, and an error shows a toast; both success and error detach the observer.
 */
package com.app.mylibrary.ui.address_module.saved_addresses

import android.widget.Toast
import com.app.mylibrary.R
import com.app.mylibrary.network.ApiKeys
import com.app.mylibrary.ui.common.DeleteBottomSheet
import com.app.mylibrary.ui.manage_cards_module.card_list_frag.SwipeHelper
import com.app.mylibrary.utils.DialogUtil
import com.app.mylibrary.utils.FawryUtils
import com.app.mylibrary.utils.Status

class DeleteAddressButtonClickListener(
    private val fragment: SavedAddressesFragment,
    private val position: Int
): SwipeHelper.UnderlayButtonClickListener {
    override fun onClick() {
        with(fragment) {
            DialogUtil.deleteConfirmationDialog(
                requireActivity(),
                getString(R.string.sure_delete_address),
                "Delete Address Anyway",
                object : DeleteBottomSheet.DeleteCallback {
                    override fun onDeleteClicked() {
                        // Observe the delete result, refresh the list and stop observing once it finishes
                        myAddressBookViewModel.deleteAddressLive
                            .observe(requireActivity()) {
                                if (it != null) run {
                                    when (it.status) {
                                        Status.SUCCESS -> {
                                            FawryUtils.dismissLoader()
                                            savedAddressesViewModel.fetchSavedAddresses()
                                            myAddressBookViewModel.deleteAddressLive
                                                .removeObservers(requireActivity())
                                        }
                                        Status.LOADING -> {
                                            context?.let { ctx -> FawryUtils.showAppLoader(ctx) }
                                        }
                                        Status.ERROR -> {
                                            FawryUtils.dismissLoader()
                                            // A 403 is recognised either by the status code stored
                                            // in the Resource or by an exact, case-sensitive match
                                            // on the message text, and it gets the session-expired
                                            // text instead of the raw server message.
                                            if (it.statusCode == ApiKeys.forbidden_ERROR || it.message.equals("HTTP 403 Forbidden",false)) FawryUtils.makeToast(requireContext(),
                                                requireContext().getText(R.string.session_expired_error).toString())
                                            else Toast.makeText(requireContext(),it.message,
                                                Toast.LENGTH_SHORT).show()
                                            myAddressBookViewModel.deleteAddressLive
                                                .removeObservers(requireActivity())
                                        }
                                        else -> {}
                                    }
                                }
                            }
                        // The observer is attached before this call so that the LOADING state
                        // posted by the delete is seen; position must still index the list and the
                        // address id must be non-null, or this line throws.
                        myAddressBookViewModel.deleteAddress(otherShippingAddressesList[position].id!!)
                        savedAddressesViewModel.fetchSavedAddresses()
                    }
                },childFragmentManager)
        }
    }
}
