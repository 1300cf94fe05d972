/*
 * Shows the user's saved shipping addresses, lets them pick one along with a courier delivery
 * option, and hands both to the payment screen. When the view is created, it registers LiveData
 * observers and button listeners, then either asks the view model for addresses or, if the
 * arguments carry "is_from_payment", clears the selection flags on the list it already holds. Each
 * successful address result rebuilds the adapter. Courier results are applied only while an
 * address is selected, and a single delivery option becomes deliveryDataModel. The pay button
 * navigates only when both selectedPosition and deliveryDataModel are set.
 */
package com.app.mylibrary.ui.address_module.saved_addresses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.app.mylibrary.FawrySdk
import com.app.mylibrary.R
import com.app.mylibrary.models.CourierResponse
import com.app.mylibrary.models.DeliveryDataModel
import com.app.mylibrary.models.ShippingAddress
import com.app.mylibrary.network.ApiKeys
import com.app.mylibrary.ui.address_module.myaddressbook.MyAddressBookViewModel
import com.app.mylibrary.ui.custom_views.BackImageView
import com.app.mylibrary.ui.manage_cards_module.card_list_frag.SwipeHelper
import com.app.mylibrary.utils.FawryUtils
import com.app.mylibrary.utils.Status
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SavedAddressesFragment : Hilt_SavedAddressesFragment() {
    val savedAddressesViewModel: SavedAddressesViewModel by viewModels()
    lateinit var savedAddressesFragmentView: View
    val myAddressBookViewModel: MyAddressBookViewModel by viewModels()
    lateinit var savedAddressesAdapter: SavedAddressesAdapter
    /**
     * A value of -1 means no address is chosen. The pay button and the courier observer both treat
     * any negative value as "nothing selected".
     */
    var selectedPosition = -1
    /**
     * The adapter is given this same list object, so clearing, refilling or changing the selection
     * flags here changes what the adapter shows.
     */
    var otherShippingAddressesList: ArrayList<ShippingAddress> = ArrayList()
    /**
     * Set only from a courier result that has exactly one delivery option. It stays null, or keeps
     * its previous value, in every other case, and the pay button refuses to proceed while it is
     * null.
     */
    var deliveryDataModel: DeliveryDataModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        savedAddressesFragmentView =
            inflater.inflate(R.layout.fragment_saved_addresses, container, false)
        return savedAddressesFragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObservers()
        listen()
        // The addresses are fetched unless "is_from_payment" is present. When it is present, the
        // list and adapter this instance already holds are reused with every item deselected.
        if (arguments == null || (arguments != null && !requireArguments().containsKey("is_from_payment"))) {
            savedAddressesViewModel.fetchSavedAddresses()
        } else {
            for (item in otherShippingAddressesList) {
                item.selected = false
            }
            // A full refresh is used because the loop may have changed the selected flag on every
            // item.
            savedAddressesAdapter.notifyDataSetChanged()
        }
    }

    private fun setObservers() {
        savedAddressesViewModel.getCourierLiveData().observe(
            viewLifecycleOwner
        ) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    FawryUtils.dismissLoader()
                    // Courier results that arrive while no address is selected are dropped, but
                    // the loader is still dismissed.
                    if (selectedPosition >= 0) {
                        resource.data?.let {
                            // With exactly one courier, findCourier returns that courier at index
                            // 0, so the list can be rebuilt around it.
                            if (it.size == 1) {
                                val courier = findCourier(it)
                                val callTypeCode = FawrySdk.fawryLaunchModel?.serviceTypeCode
                                // A single delivery option is picked automatically and tagged with
                                // its courier's name. This happens only when the launch model has
                                // a serviceTypeCode.
                                if (callTypeCode != null && courier != null && courier.deliveryDataModels != null && courier.deliveryDataModels.size == 1) {
                                    deliveryDataModel =
                                        courier.deliveryDataModels[0]
                                    deliveryDataModel?.courierName = courier.name
                                    it.run {
                                        clear()
                                        add(courier)
                                    }
                                } else {
                                    // Without a serviceTypeCode, the same single-option check runs
                                    // directly on it[0]. For example, one courier with two options
                                    // leaves deliveryDataModel untouched and only shows the list.
                                    if (it.size == 1) {
                                        if (it[0].deliveryDataModels != null && it[0].deliveryDataModels!!.size == 1) {
                                            deliveryDataModel =
                                                it[0].deliveryDataModels!![0]
                                            deliveryDataModel?.courierName = it[0].name
                                        }
                                    }
                                }
                                savedAddressesAdapter.setCourierList(it)
                            } else {
                                // Zero or several couriers are shown as they arrive, with no
                                // option picked automatically.
                                savedAddressesAdapter.setCourierList(it)
                            }
                        }
                    }
                }

                Status.LOADING -> {
                    FawryUtils.showAppLoader(requireActivity())
                }

                Status.ERROR -> {
                    FawryUtils.dismissLoader()
                    // A 403 is recognised either by status code or by the exact message text. Here
                    // it only shows a toast, unlike the address observer, which also clears the
                    // SDK and closes the activity.
                    if (resource.statusCode == ApiKeys.forbidden_ERROR || resource.message.equals("HTTP 403 Forbidden")) {
                        FawryUtils.makeToast(requireContext(), requireContext().getText(R.string.session_expired_error).toString())
                    } else {
                        Toast.makeText(requireContext(), resource.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }
        savedAddressesViewModel.getAddressLiveData().observe(
            viewLifecycleOwner
        ) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    // The add and pay buttons become visible only after addresses load
                    // successfully.
                    savedAddressesFragmentView.findViewById<TextView>(R.id.btnAddAddress).visibility =
                        View.VISIBLE
                    savedAddressesFragmentView.findViewById<TextView>(R.id.btnPay).visibility =
                        View.VISIBLE
                    FawryUtils.dismissLoader()
                    // The list is cleared before adding so repeated successes do not duplicate
                    // entries. If the data is null, the list is left empty.
                    otherShippingAddressesList.clear()
                    resource.data?.let {
                        otherShippingAddressesList.addAll(it)
                    }
                    // A new adapter is built on every successful load, which replaces the one in
                    // savedAddressesAdapter.
                    setAddressList()
                }

                Status.LOADING -> {
                    FawryUtils.showAppLoader(requireActivity())
                }

                Status.ERROR -> {
                    FawryUtils.dismissLoader()
                    if (resource.statusCode == ApiKeys.forbidden_ERROR || resource.message.equals("HTTP 403 Forbidden")) {
                        Toast.makeText(requireContext(), getString(R.string.session_expired_error), Toast.LENGTH_LONG).show()
                        FawrySdk.clearSdk()
                        requireActivity().finish()
                    } else {
                        Toast.makeText(requireContext(), resource.message, Toast.LENGTH_LONG)
                            .show()
                    }
                }
            }
        }

        // Back reports failure with "Finished", clears the SDK and finishes the host activity. The
        // callback is tied to viewLifecycleOwner, so it is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    FawrySdk.callback?.onFailure("Finished")
                    FawrySdk.clearSdk()
                    requireActivity().finish()
                }
            })

        // The toolbar arrow goes through the dispatcher so that it runs the same callback as
        // system back.
        savedAddressesFragmentView.findViewById<BackImageView>(R.id.ivBack).setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun setAddressList() {
        // SavedAddressSelectionCallbacks receives this fragment, which gives it access to the
        // fragment's public fields.
        savedAddressesAdapter = SavedAddressesAdapter(requireActivity(), otherShippingAddressesList, SavedAddressSelectionCallbacks(this))
        savedAddressesFragmentView.findViewById<RecyclerView>(R.id.rvSavedAddresses).adapter =
            savedAddressesAdapter
    }

    fun listen() {
        savedAddressesFragmentView.findViewById<TextView>(R.id.btnPay).setOnClickListener {
            // The address is checked before the courier, so each missing step gets its own
            // message.
            if (selectedPosition > -1) {
                if (deliveryDataModel != null) {
                    val gson = Gson()
                    // Gson serialises the chosen address and delivery model into strings. The
                    // payment destination receives "address", "courierDeliveryType" and the plain
                    // courier name under "courier".
                    val json = gson.toJson(otherShippingAddressesList[selectedPosition])
                    val jsonDelivery = gson.toJson(deliveryDataModel)
                    val bundle = Bundle()
                    bundle.putString("address", json)
                    bundle.putString("courierDeliveryType", jsonDelivery)
                    bundle.putString("courier", deliveryDataModel?.courierName)
                    Navigation.findNavController(savedAddressesFragmentView)
                        .navigate(R.id.action_savedAddressesFragment_to_payment, bundle)
                } else {
                    FawryUtils.makeToast(requireContext(), getString(R.string.please_select_address_valid_courier))
                }
            } else {
                FawryUtils.makeToast(requireContext(), getString(R.string.please_select_address_first))
            }
        }
        savedAddressesFragmentView.findViewById<TextView>(R.id.btnAddAddress).setOnClickListener {
            val bundle = Bundle()
            // This marks the origin so the add-address screen can tell it was opened from the
            // saved list.
            bundle.putString("PREVIOUS_DESTINATION", "SAVED_ADDRESS")
            Navigation.findNavController(savedAddressesFragmentView)
                .navigate(R.id.action_savedAddressesFragment_to_addAddressFragment, bundle)
        }
    }

    /**
     * Returns the first element and throws on an empty list. Its only caller invokes it after
     * checking that the size is 1.
     */
    private fun findCourier(couriers: ArrayList<CourierResponse>): CourierResponse? {
        return couriers[0]
    }

    /**
     * Builds the red swipe underlay "delete" button with 14f text. Its click listener is bound to
     * this fragment and the given row position.
     */
    private fun deleteButton(position: Int): SwipeHelper.UnderlayButton {
        return SwipeHelper.UnderlayButton(
            requireActivity(),
            requireContext().getString(R.string.delete),
            14.0f,
            R.color.modrant_red,
            DeleteAddressButtonClickListener(this, position)
        )
    }
}
