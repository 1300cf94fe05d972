/*
 * Shows the address book from MyAddressBookViewModel and reacts to two result streams, the address
 * list and address deletion. Each LOADING state shows the shared loader and each SUCCESS or ERROR
 * dismisses it. An ERROR shows its message in a toast. A successful delete triggers a fresh list
 * request instead of editing the list locally. The add and edit buttons both go to the add-address
 * screen; edit passes the chosen address along.
 */
package com.app.mylibrary.ui.address_module.myaddressbook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.app.mylibrary.R
import com.app.mylibrary.models.ShippingAddress
import com.app.mylibrary.utils.FawryUtils
import com.app.mylibrary.utils.Status
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyAddressBookFragment : Hilt_MyAddressBookFragment(), MyAddressBookAdapter.ClickCallBacks {
    val myAddressBookViewModel: MyAddressBookViewModel by viewModels()
    lateinit var myAddressBookFragmentView: View
    var addressList: ArrayList<ShippingAddress> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        myAddressBookFragmentView =
            inflater.inflate(R.layout.fragment_my_address_book, container, false)
        return myAddressBookFragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // added again on the next onViewCreated without piling up.
        setObservers()
        myAddressBookFragmentView.findViewById<TextView>(R.id.btnAddAddress).setOnClickListener {
            Navigation.findNavController(myAddressBookFragmentView)
                .navigate(MyAddressBookFragmentDirections.actionToAddAddress())
        }
        // Every view creation refetches, so returning from adding or editing shows the current
        // list.
        myAddressBookViewModel.getAddressList()
    }

    private fun setObservers() {
        // These LiveData objects belong to the repository, and a new observer immediately receives
        // the last value already stored in it.
        myAddressBookViewModel.addressListLive.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    FawryUtils.dismissLoader()
                    // The new data replaces the old contents; a null payload leaves the list
                    // empty.
                    addressList.clear()
                    resource.data?.let { addressList.addAll(it) }
                    // A new adapter is attached on each success, which redraws the whole list.
                    myAddressBookFragmentView.findViewById<RecyclerView>(R.id.rvAddresses).adapter =
                        MyAddressBookAdapter(requireContext(), addressList, this)
                }

                Status.LOADING -> {
                    FawryUtils.showAppLoader(requireContext())
                }

                Status.ERROR -> {
                    FawryUtils.dismissLoader()
                    Toast.makeText(requireContext(), resource.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
        myAddressBookViewModel.deleteAddressLive.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    FawryUtils.dismissLoader()
                    // Reloading after a delete keeps the list in step with the server instead of
                    // removing the row locally.
                    myAddressBookViewModel.getAddressList()
                }

                Status.LOADING -> {
                    FawryUtils.showAppLoader(requireContext())
                }

                Status.ERROR -> {
                    FawryUtils.dismissLoader()
                    Toast.makeText(requireContext(), resource.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Only the address id goes to the delete request; the position is not used.
     */
    override fun removeClick(pos: Int, id: Int) {
        myAddressBookViewModel.deleteAddress(id)
    }

    override fun editClick(pos: Int) {
        // The address at pos is passed as the navigation argument. Without it, the add button's
        // plain navigation is used.
        Navigation.findNavController(myAddressBookFragmentView)
            .navigate(MyAddressBookFragmentDirections.actionToAddAddress(addressList[pos]))
    }
}
