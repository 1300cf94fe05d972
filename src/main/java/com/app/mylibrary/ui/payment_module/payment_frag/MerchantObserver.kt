/*
 * Builds the payment screen after the merchant request succeeds. On SUCCESS it starts the courier
 * request unless shipping is turned off. If payment methods came back, it rebuilds llContainer
 * with an optional shipping header and the payment-method list and its adapter. Whether or not
 * methods came back, it then appends the redeem-points and voucher views, plus a user-data view in
 * AVL launch mode, and finally fills the price breakdown and computes totals. Everything it builds
 * is stored on PaymentFragment (views, adapter, dataPaymentMethods, isInstalmentAllowed) for the
 * fragment's other methods to use. LOADING shows the loader; ERROR dismisses it and shows a toast,
 * with a session-expired text for 403.
 */
package com.app.mylibrary.ui.payment_module.payment_frag

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.app.mylibrary.FawrySdk
import com.app.mylibrary.R
import com.app.mylibrary.models.MerchantResponse
import com.app.mylibrary.models.PaymentMethod
import com.app.mylibrary.network.ApiKeys
import com.app.mylibrary.utils.FawryUtils
import com.app.mylibrary.utils.Resource
import com.app.mylibrary.utils.Status

internal class MerchantObserver(internal val paymentFragment: PaymentFragment) : Observer<Resource<MerchantResponse>> {
    override fun onChanged(resource: Resource<MerchantResponse>) {


        when (resource.status) {
          Status.SUCCESS  -> {
                FawryUtils.dismissLoader()
                // A null shippingStatus, or null data, also starts the courier request; only the
                // exact value "No_Shippment" skips it.
                if (resource.data?.shippingStatus == null) {
                    paymentFragment.fireCourierRequest()
                } else {
                    if (resource.data.shippingStatus != "No_Shippment") {
                        paymentFragment.fireCourierRequest()
                    }
                }
                if (resource.data?.paymentMethods != null) {
                    if (resource.data.paymentMethods.isNotEmpty()) {

                        // Clearing the container first means a repeated SUCCESS does not stack a
                        // second copy of the header and method list.
                        paymentFragment.requireView().findViewById<LinearLayoutCompat>(R.id.llContainer).removeAllViews()
                        // The shipping header is shown only when an address is set and the flow is
                        // not a service-type code.
                        if (paymentFragment.shippingAddress != null && !paymentFragment.isServiceTypeCode) {
                            (paymentFragment.requireView().findViewById<View>(R.id.llAddressHeader) as LinearLayout).visibility = View.VISIBLE
                            val bundle = Bundle()
                            bundle.putString("shippingAddress", paymentFragment.shippingAddressBundle())
                            bundle.putString("deliveryTypeJson", paymentFragment.courierDeliveryBundle())
                            bundle.putString("courier", paymentFragment.deliveryDataModel?.courierName)
                            paymentFragment.attachFragment(ShippingAddressHeaderFragment.newInstance(), bundle, R.id.shippingContainer)
                        }

                        // Inflating against llContainer with attachToRoot false gives correct
                        // layout params; the view is added explicitly on the next line.
                        paymentFragment.viewChoosePaymentView = paymentFragment.layoutInflater.inflate(
                            R.layout.view_choose_payment,
                            paymentFragment.paymentFragmentView.findViewById(R.id.llContainer),
                            false
                        )
                        paymentFragment.paymentFragmentView.findViewById<LinearLayoutCompat>(R.id.llContainer).addView(paymentFragment.viewChoosePaymentView)
                        paymentFragment.dataPaymentMethods.clear()

                        // postion is an index into the full response list, which includes the
                        // Installment entry, not into dataPaymentMethods. For [Installment,
                        // PayUsingCC, CashAccount] it becomes 1 while dataPaymentMethods holds 2
                        // entries. It stays -1 when PayUsingCC is absent.
                        var postion = -1
                        resource.data.paymentMethods.forEachIndexed { index, it ->
                            if (it.code == "Installment") {
                                // Installment is not listed as a method of its own; it only sets
                                // the flag.
                                paymentFragment.isInstalmentAllowed = true;
                            } else {
                                if (it.code == "PayUsingCC") {
                                    postion = index
                                }
                                // Each listed method starts unselected.
                                it.selected = false
                                paymentFragment.dataPaymentMethods.add(it)
                            }

                            if(it.code == "CashAccount"){
                                // The rename runs after the add, but it changes the same object,
                                // so the list shows the localized balance label.
                                it.name = paymentFragment.requireContext().getText(R.string.beanos_balance).toString()
                            }

                        }
                        // In AVL mode only PayUsingCC is kept and the first remaining entry is
                        // preselected; the code assumes one is present.
                        if (FawrySdk.launchMode == FawrySdk.LaunchMode.AVL) {
                            paymentFragment.dataPaymentMethods = paymentFragment.dataPaymentMethods.filter { it ->
                                it.code == "PayUsingCC"
                            }.toCollection(ArrayList<PaymentMethod>())
                            paymentFragment.dataPaymentMethods[0].selected = true
                        }

                        // The adapter is created after filtering so it sees the final list; the
                        // fragment is passed as its third argument.
                        paymentFragment.adapter = ChoosePaymentAdapter(
                            paymentFragment.requireContext(),
                            paymentFragment.dataPaymentMethods,
                            paymentFragment
                        )

                        val rvChoosePayment = paymentFragment.viewChoosePaymentView.findViewById<RecyclerView>(R.id.rvChoosePayment)
                        rvChoosePayment.adapter = paymentFragment.adapter
                        // An empty token with PayUsingCC present calls
                        // handlePaymentMethodsVisibility here, and the blank-token branch below
                        // calls it again.
                        if (FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerToken?.isEmpty() == true) {
                            if (postion > -1 && postion<resource.data.paymentMethods.size){
                                paymentFragment.handlePaymentMethodsVisibility()
                            }
                        }

                        if (FawrySdk.launchMode == FawrySdk.LaunchMode.AVL) {
                            paymentFragment.adapter?.showCardDetail = true
                        }

                        // With a customer token, customer data is fetched through the loyalty view
                        // model instead of adjusting visibility here.
                        if (!FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerToken.isNullOrBlank()) {
                            paymentFragment.loyaltyViewModel.getCustomerDataByToken()
                        }else{
                            paymentFragment.handlePaymentMethodsVisibility()
                        }
                    }
                }


                // The redeem-points view is added on every SUCCESS but starts hidden, and its
                // listeners are attached right after.
                paymentFragment.viewRedeemPointView = paymentFragment.layoutInflater.inflate(
                    R.layout.view_redeem_points,
                    paymentFragment.paymentFragmentView.findViewById(R.id.llContainer),
                    false
                )
                paymentFragment.paymentFragmentView.findViewById<LinearLayoutCompat>(R.id.llContainer).addView(paymentFragment.viewRedeemPointView)

                // The view model is given the fragment before the redeem-point listeners are set
                // up.
                paymentFragment.paymentViewModel.attachPaymentFragment(paymentFragment)


                paymentFragment.viewRedeemPointView.visibility = View.GONE
                paymentFragment.listenViewRedeemPoints()


                paymentFragment.viewAddVoucherView = paymentFragment.layoutInflater.inflate(
                    R.layout.view_add_voucher,
                    paymentFragment.paymentFragmentView.findViewById(R.id.llContainer),
                    false
                )
                paymentFragment.paymentFragmentView.findViewById<LinearLayoutCompat>(R.id.llContainer).addView(paymentFragment.viewAddVoucherView)
                // Voucher state is reset before its listeners are attached, and the view is
                // visible except in AVL mode.
                paymentFragment.viewAddVoucherInvalidateAll()

                paymentFragment.listenViewAddVoucher()
                paymentFragment.viewAddVoucherView?.visibility = View.VISIBLE

                if (FawrySdk.launchMode == FawrySdk.LaunchMode.AVL) {
                    paymentFragment.viewAddVoucherView?.visibility = View.GONE
                }

                if (FawrySdk.launchMode == FawrySdk.LaunchMode.AVL) {
                    // AVL mode adds a user-data view whose spinner lists the transaction_purpose
                    // string array.
                    paymentFragment.viewUserDataView = paymentFragment.layoutInflater.inflate(
                        R.layout.view_user_data,
                        paymentFragment.paymentFragmentView.findViewById(R.id.llContainer),
                        false
                    )
                    Log.d("hitler", "line: 302")

                    paymentFragment.paymentFragmentView.findViewById<LinearLayoutCompat>(R.id.llContainer).addView(paymentFragment.viewUserDataView)

                    var transactionPurposes = paymentFragment.resources.getStringArray(R.array.transaction_purpose)

                    var spinnerAdapter = ArrayAdapter(
                        paymentFragment.requireContext(), R.layout.spinner_item, transactionPurposes
                    )


                    paymentFragment.viewUserDataView?.findViewById<Spinner>(R.id.transactionPurposesSpinner)?.apply {
                        adapter = spinnerAdapter
                    }

                    // The apply button receives this observer and the spinner's adapter.
                    paymentFragment.viewUserDataView?.findViewById<ImageView>(R.id.ivApplyAmountForAVL)?.setOnClickListener(ApplyAvlAmountClickListener(this, spinnerAdapter))
                }






                // The breakdown view is inflated against price_breakdown_container, and that
                // container is emptied before the view is added, so it holds only one breakdown.
                paymentFragment.viewPriceBreakdownView = paymentFragment.layoutInflater.inflate(
                    R.layout.view_price_breakdown,
                    paymentFragment.paymentFragmentView.findViewById(R.id.price_breakdown_container),
                    false
                )
                if (paymentFragment.deliveryDataModel != null) {
                    paymentFragment.paymentFragmentView.findViewById<LinearLayoutCompat>(R.id.price_breakdown_container).removeAllViews()
                }
                paymentFragment.paymentFragmentView.findViewById<LinearLayoutCompat>(R.id.price_breakdown_container).removeAllViews()
                paymentFragment.paymentFragmentView.findViewById<LinearLayoutCompat>(R.id.price_breakdown_container).addView(paymentFragment.viewPriceBreakdownView)

                // Totals come from calculateAmntForAvl in AVL mode; otherwise updateFixedFees gets
                // no first argument and the sum of the charge items.
                paymentFragment.handleBranchAndServiceTypeView()
                if (FawrySdk.launchMode == FawrySdk.LaunchMode.AVL) {
                    paymentFragment.calculateAmntForAvl()
                } else {
                    Log.d("hitler", "line 327")

                    paymentFragment.updateFixedFees(null, FawryUtils.getTotalOfChargeItems())
                }

                // This runs last, after the totals above have been computed.
                paymentFragment.handleViewIfValueIsZero()


            }

            Status.LOADING ->{
                FawryUtils.showAppLoader(paymentFragment.requireContext())



            }

            Status.ERROR  -> {
                FawryUtils.dismissLoader()
                // Same 403 handling as for installment plans; any other error shows the message
                // through makeToast.
                if (resource.statusCode == ApiKeys.forbidden_ERROR || resource.message == "HTTP 403 Forbidden") {
                    FawryUtils.makeToast(paymentFragment.requireContext(), paymentFragment.requireContext().getText(R.string.session_expired_error).toString())
                } else {
                    FawryUtils.makeToast(paymentFragment.requireContext(), resource.message.toString())
                }
            }
        }
    }
}
