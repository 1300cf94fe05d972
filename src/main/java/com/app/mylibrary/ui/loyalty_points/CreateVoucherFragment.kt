/*
 * Loads the customer's data and the available voucher offers through LoyaltyViewModel, shows the
 * balance and monetary value of the customer's "LYA" wallet account, and asks the view model to
 * create a voucher when an offer is selected. onViewCreated attaches the observers first and only
 * then starts both fetches. The customer-data observer stores the matched account in acountLYA,
 * and itemSelected later adds it to the create request. The back arrow and the system back button
 * follow the same rule: they either go back to the loyalty points screen or cancel the SDK flow
 * and finish the host activity. Results for the offer list and for voucher creation are handled by
 * observer classes that receive this fragment.
 */
package com.app.mylibrary.ui.loyalty_points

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
import com.app.mylibrary.models.Gift
import com.app.mylibrary.models.LoyaltyFindVouchersResponse
import com.app.mylibrary.models.WalletAccounts
import com.app.mylibrary.network.ApiKeys
import com.app.mylibrary.ui.custom_views.BackImageView
import com.app.mylibrary.ui.loyalty_points.loyality.LoyaltyViewModel
import com.app.mylibrary.ui.loyalty_points.voucher.VouchersValuesRecViewAdapter
import com.app.mylibrary.utils.FawryUtils
import com.app.mylibrary.utils.Status
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CreateVoucherFragment : Hilt_CreateVoucherFragment(), VouchersValuesRecViewAdapter.ClickCallBacks,
    CreateVoucherCodeBS.CreateVoucherCodeBSCallback {

    lateinit var createVoucherFragmentView: View
    private val loyaltyViewModel: LoyaltyViewModel by viewModels()
    /**
     * Stays null until customer data arrives with a matching account. If an offer is picked before
     * then, the request is sent without a "walletAccount" entry.
     */
    var acountLYA: WalletAccounts? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        createVoucherFragmentView = inflater.inflate(R.layout.fragment_create_voucher, container, false)
        return createVoucherFragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<BackImageView>(R.id.ivBack).setOnClickListener { onBackClick() }
        // The observers are attached before the two fetches below are triggered.
        setObservers()
        loyaltyViewModel.getCustomerDataByToken()
        loyaltyViewModel.getFindVouchersProgram()
        // The callback is registered with viewLifecycleOwner, so it is removed when this view is
        // destroyed.
        addBackHandle()
    }

    private fun setObservers() {
        loyaltyViewModel.findVouchersProgram.observe(viewLifecycleOwner, VouchersProgramObserver(this))
        loyaltyViewModel.createVoucherResponse.observe(
            viewLifecycleOwner,
            CreateVoucherResponseObserver(this)
        )
        loyaltyViewModel.customerDataByToken.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    FawryUtils.dismissLoader()
                    it?.let {
                        // A null wallet list, an empty list or no matching account leaves
                        // acountLYA null and the point and money texts unchanged.
                        acountLYA = getLoyalityAccount(it.data?.walletAccounts)
                        acountLYA?.let { walletAccount ->
                            requireView().findViewById<TextView>(R.id.points_count).text =
                                walletAccount.balance.toString()
                            // moneyValue is only written when monetaryValue is non-null; otherwise
                            // it keeps its current text.
                            walletAccount.monetaryValue?.let {monetaryValue ->
                                requireView().findViewById<TextView>(R.id.moneyValue).text =
                                    monetaryValue.toString()
                            }}
                    }
                }
                Status.LOADING -> {
                    try {
                        FawryUtils.showAppLoader(requireContext())
                    } catch (e: IllegalArgumentException) {
                    }
                }
                Status.ERROR -> {
                    FawryUtils.dismissLoader()
                    // An expired session is recognised either by ApiKeys.forbidden_ERROR or by
                    // this exact message. Clearing the SDK and finishing the activity takes the
                    // user out of the whole flow, not just this screen.
                    if (it.statusCode == ApiKeys.forbidden_ERROR || it.message.equals("HTTP 403 Forbidden")) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.session_expired_error),
                            Toast.LENGTH_LONG
                        ).show()
                        FawrySdk.clearSdk()
                        requireActivity().finish()
                    } else {
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_LONG).show()
                    }

                }
            }
        }
    }

    private fun onBackClick() {
        // Example: a non-blank customer token with a launch mode other than CREATE_VOUCHER
        // navigates to the loyalty points screen. A null or blank token, or CREATE_VOUCHER mode,
        // reports "Cancelled", clears the SDK and finishes the activity.
        if (!FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerToken.isNullOrBlank() && FawrySdk.launchMode!= FawrySdk.LaunchMode.CREATE_VOUCHER)
            Navigation.findNavController(createVoucherFragmentView).navigate(R.id.action_createVoucherFragment_to_loyaltyPointsFragment)
        else {
            // The failure is reported to the host callback before the SDK state is cleared and the
            // activity is finished.
            FawrySdk.callback?.onFailure("Cancelled")
            FawrySdk.clearSdk()
            requireActivity().finish()
        }
    }

    private fun addBackHandle() {

        val inAppBackCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Navigation.findNavController(createVoucherFragmentView).navigate(R.id.action_createVoucherFragment_to_loyaltyPointsFragment)
            }
        }
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                FawrySdk.callback?.onFailure("Cancelled")
                FawrySdk.clearSdk()
                requireActivity().finish()
            }
        }
        // This repeats the condition in onBackClick, so system back behaves like the back arrow;
        // only one of the two callbacks is registered.
        if (!FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerToken.isNullOrBlank() && FawrySdk.launchMode!= FawrySdk.LaunchMode.CREATE_VOUCHER) {
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner, inAppBackCallback
            )
        } else {
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner, callback
            )
        }

    }

    /**
     * Builds the request map from the selected offer and the launch model. Each !! throws a
     * NullPointerException when its value is missing, and then createVoucher is never called.
     */
    override fun itemSelected(loyaltyFindVouchersResponse: LoyaltyFindVouchersResponse) {
        val voucherData = HashMap<String, Any>()
        voucherData["loyaltyProgramId"] = loyaltyFindVouchersResponse.loyaltyProgram?.id!!
        voucherData["offerId"] = loyaltyFindVouchersResponse.id!!
        voucherData["voucherAmount"] = loyaltyFindVouchersResponse.gift?.customerPrice!!
        voucherData["customerIdentifier"] =
            FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerMobile!!
        voucherData["merchantAccountNumber"] =
            FawrySdk.fawryLaunchModel?.launchMerchantModel?.merchantCode!!
        acountLYA?.let { voucherData.put("walletAccount", it) }
        loyaltyViewModel.createVoucher(voucherData)

    }

    /**
     * Scans the list in order and returns the first account whose accountTypeCode equals "LYA". If
     * several match, the earliest wins; a null list, an empty list or no match gives null.
     */
    private fun getLoyalityAccount(list: ArrayList<WalletAccounts>?): WalletAccounts? {
        list?.let {
            it.forEach {
                if (it.accountTypeCode.equals("LYA"))
                    return it
            }
        }
        return null
    }

    private fun dummyData() {
        val itemOne = LoyaltyFindVouchersResponse()
        itemOne.gift = Gift(null, null, null, null, null, null, 100.0, 200.0)
        itemOne.status = com.app.mylibrary.models.Status(nameEn = "ACTIVE")

        val itemTwo = LoyaltyFindVouchersResponse()
        itemTwo.gift = Gift(null, null, null, null, null, null, 200.0, 300.0)
        itemTwo.status = com.app.mylibrary.models.Status(nameEn = "EXPIRED")

        val itemThree = LoyaltyFindVouchersResponse()
        itemThree.gift = Gift(null, null, null, null, null, null, 300.0, 400.0)
        itemThree.status = com.app.mylibrary.models.Status(nameEn = "ACTIVE")

        val itemFour = LoyaltyFindVouchersResponse()
        itemFour.gift = Gift(null, null, null, null, null, null, 400.0, 500.0)
        itemFour.status = com.app.mylibrary.models.Status(nameEn = "EXPIRED")

        val itemFive = LoyaltyFindVouchersResponse()
        itemFive.gift = Gift(null, null, null, null, null, null, 500.0, 600.0)
        itemFive.status = com.app.mylibrary.models.Status(nameEn = "ACTIVE")

        requireView().findViewById<RecyclerView>(R.id.vouchers_values_rec_view).adapter =
            VouchersValuesRecViewAdapter(
                arrayListOf(
                    itemOne,
                    itemTwo,
                    itemThree,
                    itemFour,
                    itemFive
                ), this
            )

    }

    /**
     * Copies the tapped voucher code to the clipboard through FawryUtils, using the host activity
     * as context.
     */
    override fun onClipBoardClick(voucherCode: String) {
        FawryUtils.copyToClipBoard(
            requireActivity(),
            voucherCode
        )
    }
}
