/*
 * Shows a shipping-address header built from the fragment's arguments: address, receiver, delivery
 * type and courier. onCreateView inflates the layout, sets what is visible from the service type,
 * decodes the JSON address and delivery type, and reads the courier name. These values go into
 * fields that initViewData then reads, so parsing must come before it. Where the "change" link
 * goes depends on whether the launch model holds a customer token.
 */
package com.app.mylibrary.ui.payment_module.payment_frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.Navigation

import com.app.mylibrary.FawrySdk
import com.app.mylibrary.R
import com.app.mylibrary.models.DeliveryDataModel
import com.app.mylibrary.models.ShippingAddress
import com.app.mylibrary.utils.FawryUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShippingAddressHeaderFragment : Hilt_ShippingAddressHeaderFragment(){

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var shippingAddressHeaderFragmentView : View
    var shippingAddress:ShippingAddress? = null
    var deliveryDataModel:DeliveryDataModel?=null
    var courier: String? = ""
    companion object {
        /**
         * Supplies no arguments, so every argument branch in onCreateView is skipped and the
         * fields keep their defaults.
         */
        fun newInstance() =
            ShippingAddressHeaderFragment()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        shippingAddressHeaderFragmentView = inflater.inflate(R.layout.view_shipping_address, container, false)
        if (arguments!=null && requireArguments().containsKey("serviceTypeCode")){

            // A missing or null value fails this equals check and falls into the else branch;
            // tvChange is hidden in both branches.
            if (requireArguments().getString("serviceTypeCode").equals("DELIVERY")){
                shippingAddressHeaderFragmentView.findViewById<TextView>(R.id.tvChange).visibility =  View.GONE
            }else{
                shippingAddressHeaderFragmentView.findViewById<TextView>(R.id.tvChange).visibility =  View.GONE
                shippingAddressHeaderFragmentView.findViewById<ConstraintLayout>(R.id.courier_view).visibility =  View.GONE
            }
        }

        if (arguments!=null&&requireArguments().containsKey("shippingAddress")){
            // Malformed JSON makes Gson throw here, which aborts view creation.
            val gson:Gson = GsonBuilder().create()
            shippingAddress = gson.fromJson(requireArguments().getString("shippingAddress"), ShippingAddress::class.java)
        }
        if (arguments!=null && requireArguments().containsKey("deliveryTypeJson")){
            val gson:Gson = GsonBuilder().create()
            deliveryDataModel = gson.fromJson(requireArguments().getString("deliveryTypeJson"),DeliveryDataModel::class.java)
        }
        if (arguments!=null && requireArguments().containsKey("courier")){
            // getString may return null here; initViewData then shows an empty string.
            courier=requireArguments().getString("courier")
        }
        // Must run after the argument parsing above, since it reads the parsed fields.
        initViewData()
        handleClickListner()
        return shippingAddressHeaderFragmentView
    }

    private fun handleClickListner() {
        shippingAddressHeaderFragmentView.findViewById<TextView>(R.id.tvChange).setOnClickListener {
            // With no customer token, the user goes to address entry; otherwise to the
            // saved-address screen, with is_from_payment set to true.
            if (FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerToken.isNullOrBlank()){
                Navigation.findNavController(shippingAddressHeaderFragmentView).navigate(R.id.action_paymentFragment_to_addressFragment)
            }else{
                Bundle().apply {
                    putBoolean("is_from_payment",true)
                }.also {
                    Navigation.findNavController(shippingAddressHeaderFragmentView).navigate(R.id.action_back_to_saved_address,it)
                }
            }
        }
    }

    private fun initViewData() {
        // Missing values show as empty text, not as "null".
        shippingAddressHeaderFragmentView.findViewById<TextView>(R.id.tvCourierNameValue).text = courier?: ""
        shippingAddressHeaderFragmentView.findViewById<TextView>(R.id.tvDeliveryTypeNameValue).text = deliveryDataModel?.name ?: ""
        // Shows the receiver's mobile number when no receiver name is set
        shippingAddressHeaderFragmentView.findViewById<TextView>(R.id.tvAddress).text = "${FawryUtils.getAddressWithoutRegex(shippingAddress?.address?: "")}\n"+(shippingAddress?.receiverName?: (" "+(shippingAddress?.receiverMobile ?: "")))
    }

}
