/*
 * Shows, in a RecyclerView, the shipping address that FawrySdk.fawryLaunchModel carries, so the
 * list has at most one entry. Tapping a row comes back through itemSelected, which moves the
 * selected flag to that row. The add button navigates to the add-address screen.
 */
package com.app.mylibrary.ui.address_module.chosen_address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.app.mylibrary.FawrySdk
import com.app.mylibrary.R
import com.app.mylibrary.models.ShippingAddress
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChosenAddressFragment : Hilt_ChosenAddressFragment(), ChosenAddressAdapter.ClickCallBacks {
    lateinit var chosenAddressFragmentView: View
    lateinit var chosenAddressAdapter: ChosenAddressAdapter

    // The address the merchant launched the SDK with
    var addressList: ArrayList<ShippingAddress> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        chosenAddressFragmentView =
            inflater.inflate(R.layout.fragment_chosen_address, container, false)
        return chosenAddressFragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list field outlives the view. Returning from the add-address screen runs
        // onViewCreated again on the same fragment, and without this clear the address would
        // appear twice.
        addressList.clear()
        // A null launch model or a null address leaves the list empty.
        FawrySdk.fawryLaunchModel?.shippingAddress?.let { addressList.add(it) }
        chosenAddressAdapter = ChosenAddressAdapter(requireContext(), addressList, this)
        chosenAddressFragmentView.findViewById<RecyclerView>(R.id.rvChosenAddresses).adapter =
            chosenAddressAdapter
        chosenAddressFragmentView.findViewById<TextView>(R.id.btnAddAddress).setOnClickListener {
            Navigation.findNavController(chosenAddressFragmentView)
                .navigate(ChosenAddressFragmentDirections.actionChosenAddressFragmentToAddAddressFragment3())
        }
    }

    /**
     * First every entry's flag is cleared, then only the tapped one is set, so at most one address
     * is selected. For example, tapping row 0 leaves row 0 selected and any other row unselected.
     */
    override fun itemSelected(pos: Int) {
        for (address in addressList) {
            address.selected = false
        }
        addressList[pos].selected = true
        // A full refresh is used because two rows change, the old selection and the new one.
        chosenAddressAdapter.notifyDataSetChanged()
    }
}
