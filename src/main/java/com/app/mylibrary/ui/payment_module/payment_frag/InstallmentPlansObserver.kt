/*
 * Reacts to the state of the installment-plan request for the payment screen. LOADING shows the
 * app loader. ERROR dismisses it and shows a toast. SUCCESS refills the fragment's plan list: when
 * plans arrived, a blank placeholder plan is put first and a new InstalmentAdapter is handed to
 * the payment-method adapter; when none arrived, the payment is submitted at once through the view
 * model. The observer keeps no state of its own and works on the lists and adapters held by
 * PaymentFragment, so that fragment's adapter must already exist before plans arrive.
 */
package com.app.mylibrary.ui.payment_module.payment_frag

import android.widget.Toast
import androidx.lifecycle.Observer
import com.app.mylibrary.R
import com.app.mylibrary.models.InstallmentPlan
import com.app.mylibrary.models.InstallmentPlanModel
import com.app.mylibrary.network.ApiKeys
import com.app.mylibrary.utils.FawryUtils
import com.app.mylibrary.utils.Resource
import com.app.mylibrary.utils.Status

internal class InstallmentPlansObserver(private val paymentFragment: PaymentFragment) : Observer<Resource<ArrayList<InstallmentPlanModel>>> {
    override fun onChanged(resource: Resource<ArrayList<InstallmentPlanModel>>) {

        when (resource.status) {
          Status.SUCCESS  -> {

                FawryUtils.dismissLoader()


                /*Must make first element blank*/paymentFragment.data.clear()
                // A SUCCESS resource is expected to carry data; a null list here throws.
                paymentFragment.data.addAll(resource.data!!)
                // The emptiness check runs before the placeholder is added, so only real plans
                // decide which branch is taken.
                if (!paymentFragment.data.isEmpty()) {
                    val model = InstallmentPlanModel()
                    model.id = -1


                    val fPlan = InstallmentPlan()
                    fPlan.id = -1
                    fPlan.rate = 0.0
                    fPlan.noOfMonths = 0
                    model.installmentPlan = fPlan

                    // Index 0 makes the placeholder the first row; with 3 returned plans the list
                    // holds 4 entries, with id -1, rate 0.0 and 0 months first.
                    paymentFragment.data.add(0, model)


                    // The new adapter gets the same list object as the fragment, so later changes
                    // to paymentFragment.data show through it.
                    paymentFragment.adapter!!.cardInstalmentsAdapter = InstalmentAdapter(
                        paymentFragment.requireContext(),
                        paymentFragment.data,
                        null
                    )

                    paymentFragment.adapter!!.notifyDataSetChanged()


                } else {
                    // With no plans the payment goes ahead directly, and selectedPlan is read from
                    // whatever instalment adapter is already set, possibly null.
                    paymentFragment.paymentViewModel.makePayment(
                        paymentFragment.adapter?.selectedCard,
                        false,
                        paymentFragment.adapter?.cardInstalmentsAdapter?.selectedPlan,
                        paymentFragment.adapter?.senNotification,
                        paymentFragment.adapter?.scanQR,
                        paymentFragment.adapter?.mobileNumber,
                        paymentFragment.adapter?.cardDetail,
                        paymentFragment.requireActivity(),
                        paymentFragment.valuCustomerCode,
                        paymentFragment.shippingAddress,
                        paymentFragment.deliveryDataModel,
                        Math.ceil(paymentFragment.loyaltyPoints!!),
                        paymentFragment.loyaltyPointsMonetary,
                        paymentFragment.loyaltyAccount,
                        paymentFragment.couponValidationRequest,paymentFragment.cashAccount)
                }

            }

            Status.LOADING  ->{

                FawryUtils.showAppLoader(paymentFragment.requireContext())



            }
          Status.ERROR  -> {

                FawryUtils.dismissLoader()
                // A session-expired message is shown when either the status code or the message
                // text signals a 403; any other error shows the raw message.
                if (resource.statusCode == ApiKeys.forbidden_ERROR || resource.message == "HTTP 403 Forbidden") {
                    FawryUtils.makeToast(paymentFragment.requireContext(), paymentFragment.requireContext().getText(R.string.session_expired_error).toString())
                } else {
                    Toast.makeText(paymentFragment.requireContext(), resource.message, Toast.LENGTH_SHORT).show()
                }




            }
        }

    }
}
