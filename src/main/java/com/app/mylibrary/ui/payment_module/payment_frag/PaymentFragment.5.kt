package com.app.mylibrary.ui.payment_module.payment_frag

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.app.mylibrary.FawrySdk
import com.app.mylibrary.R
import com.app.mylibrary.databinding.FragmentPaymentBinding
import com.app.mylibrary.models.PaymentMethod
import com.app.mylibrary.models.WalletAccounts
import com.app.mylibrary.utils.EncryptionUtil
import com.app.mylibrary.utils.FawryUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PaymentFragment : BaseCaseFragment<FragmentPaymentBinding>(), PaymentAdapterCallbacks {
    lateinit var viewRedeemPointView: View
    lateinit var viewAddVoucherView: View
    private var loyaltyAccount: WalletAccounts? = null
    private var paymentMethod: PaymentMethod? = null
    private var valuCustomerCode: String? = null
    private var adapter: ChoosePaymentAdapter? = null
    override fun onCardSelected() {
        // get cards list
        if (FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerToken?.isNotEmpty() == true) {
            val sign = FawrySdk.fawryLaunchModel?.launchMerchantModel?.merchantCode.toString() + FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerProfileId.toString() + FawrySdk.fawryLaunchModel?.secretCode.toString()
            val customerProfileId = FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerProfileId.toString()
            val merchantCode = FawrySdk.fawryLaunchModel?.launchMerchantModel?.merchantCode.toString()

            val signature = sign
            val url = "fawrypay-api/api/cards/cardToken?merchantCode=" + merchantCode + "&customerProfileId=" + customerProfileId + "&signature=" + EncryptionUtil.encryptToSHA256(signature)
            paymentViewModel.cardListRepository.getCardsListUrl(url)
            handleRedeemVisibality(paymentMethod)
        } else {
            adapter!!.setShowCardDetail(true)
            adapter!!.notifyDataSetChanged()
        }
    }

    fun handleRedeemVisibality(paymentMethod: PaymentMethod?) {
        if (
            paymentMethod !=null &&
            (paymentMethod.code.equals("Loyalty", false) ||
                    paymentMethod.code.equals("PayUsingCC", false) ||
                    paymentMethod.code.equals("CashAccount", false)) &&
            loyaltyAccount != null &&
            loyaltyAccount?.balance != null && loyaltyAccount?.balance!! > 0
        ) {
            viewRedeemPointView.setVisibility(View.VISIBLE)
        } else {
            viewRedeemPointView.setVisibility(View.GONE)
        }
    }

    private fun handleVoucherVisiblity(paymentMethod: PaymentMethod?) {
        if (paymentMethod!=null && ((paymentMethod.code.equals("CashOnDelivery", false)) ||
                    paymentMethod.code.equals("Loyalty", false) || (paymentMethod.code.equals(
                        "PayAtFawry",
                        false
                    )))
        ) {
            handleRemoveVoucher()

            viewAddVoucherView.findViewById<EditText>(R.id.etVoucher).setEnabled(false)
            viewAddVoucherView.findViewById<ImageView>(R.id.imageView).setEnabled(false)
            viewAddVoucherView.findViewById<TextView>(R.id.tvVoucherError)
                .setVisibility(View.VISIBLE)
            viewAddVoucherView.findViewById<TextView>(R.id.tvVoucherTitle)
                .setTextColor(requireActivity().resources.getColor(R.color.colorBlackBlur20))
        } else {

            viewAddVoucherView.findViewById<EditText>(R.id.etVoucher).setEnabled(true)
            viewAddVoucherView.findViewById<ImageView>(R.id.imageView).setEnabled(true)
            viewAddVoucherView.findViewById<TextView>(R.id.tvVoucherError)
                .setVisibility(View.GONE)
            viewAddVoucherView.findViewById<TextView>(R.id.tvVoucherTitle)
                .setTextColor(requireActivity().resources.getColor(R.color.colorBlack))
        }
    }

    override fun hitValueInstalmentsApi(customerCode: String) {
        if (customerCode.length == 0) {
            FawryUtils.makeToast(
                requireContext(),
                requireContext().getString(R.string.please_enter_valu_customer_code)
            )
        } else {
            paymentViewModel.getValuInstalmentPlans(customerCode)
            valuCustomerCode = customerCode
        }
    }

    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        viewRedeemPointView.findViewById<ImageView>(R.id.ivApplyReddem).isEnabled = true
        // handle UI for selction of each payment method
        valuCustomerCode = null
        this.paymentMethod = paymentMethod
        if (!paymentMethod.code.equals("PayUsingCC", false)
            || !paymentMethod.code.equals("Loyalty", false)
            || !paymentMethod.code.equals("CashAccount", false)
        ) {
            viewRedeemPointView.setVisibility(View.GONE)
        }
        // no linked Beanos card yet: open the sheet to link one
        if (paymentMethod.code.equals("BeanosCard", false) && loyaltyAccount == null) {
            findNavController().navigate(R.id.action_paymentFragment_to_linkBeanosCardBottomSheet)
        }
        handleRedeemVisibality(paymentMethod)
        handleVoucherVisiblity(paymentMethod)
        if (FawrySdk.launchMode != FawrySdk.LaunchMode.AVL) {
            updateFixedFees(paymentMethod, FawryUtils.getTotalOfChargeItems())
        }
        handleViewIfValueIsZero()
        if (paymentMethod.code.equals("Loyalty", false)) {
            handlePaymentWithLoyaltyFullAmnt()
        } else {
            disableRedeem()
            paymentViewModel.changeRedeemExpand()
            handleRedeemVisibality(paymentMethod)
            handleVoucherVisiblity(paymentMethod)
        }
    }
}
