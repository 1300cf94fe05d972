/*
 * Bottom sheet that shows a created voucher's promo code. When the voucher has a non-blank promo
 * code, the sheet shows the transaction date and the confirm button. It also shows a description
 * built from the customer's name, the extra bill info and the code. Otherwise it shows the
 * unavailable text and hides the confirm and code views. Tapping confirm hands the code to the
 * callback and shows a copied toast, while onActivityCreated lets the sheet extend under the
 * navigation bar.
 */
package com.app.mylibrary.ui.loyalty_points

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.app.mylibrary.FawrySdk
import com.app.mylibrary.R
import com.app.mylibrary.models.create_voucher.CreateVoucherResponse
import com.app.mylibrary.utils.FawryUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

// The defaults give the no-argument constructor the fragment manager recreates the sheet with;
// recreated without its voucher, it closes
class CreateVoucherCodeBS(
    val mContext: Context? = null,
    val voucher: CreateVoucherResponse? = null,
    val callback: CreateVoucherCodeBSCallback? = null
) : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and read in onActivityCreated, which runs after it.
     */
    lateinit var createVoucherBSView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        createVoucherBSView = inflater.inflate(R.layout.bs_create_voucher, container, false)
        return createVoucherBSView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        createVoucherBSView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        // Together with the flags above, this lets the sheet draw under the navigation bar by
        // turning off fitsSystemWindows on the view three parents above the inflated layout.
        val parentLayout = view?.parent?.parent?.parent as View
        parentLayout.fitsSystemWindows = false
    }


    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closing here, before any listener is set, lets the code below use all three values as
        // non-null.
        if (mContext == null || voucher == null || callback == null) {
            dismiss()
            return
        }

        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        if (!voucher.pmtInfoValDataModel?.discountInfo?.promoCode.isNullOrBlank()) {
            requireView().findViewById<TextView>(R.id.tvConfirm).visibility = View.VISIBLE
            // In this branch transactionCreationDate must be non-null, or !! throws.
            val dateAndTime =
                FawryUtils.convertTimeStampToFormattedDateAndTimeAM(
                    voucher.pmtInfoValDataModel?.transactionCreationDate!!
                )

            // An absent customer name becomes an empty string rather than the text "null".
            val name =
                if (FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerName != null) {
                    FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerName
                } else {
                    ""
                }

            requireView().findViewById<TextView>(R.id.tvDateAndTime).text =
                dateAndTime.toString()
            // The parts run in this order, joined with spaces: greeting, name, enjoy text,
            // extraBillInfo, validity text, the promo code in double quotes, checkout text. A null
            // extraBillInfo shows as the text "null".
            requireView().findViewById<TextView>(R.id.tvDescription).text =
                mContext.getText(R.string.hi).toString() + " " + name + ", " + mContext.getText(
                    R.string.enjoy
                ).toString() + " " +
                        voucher.pmtInfoValDataModel?.extraBillInfo + " " +
                        mContext.getText(R.string.valid_till_end_of_this_week_and_this_code)
                            .toString() + " \"" + voucher.pmtInfoValDataModel?.discountInfo?.promoCode + "\" " +
                        mContext.getText(
                            R.string.while_checking_out
                        ).toString()
        } else {
            requireView().findViewById<TextView>(R.id.tvDescription).text =
                mContext.getString(R.string.coupon_is_not_available)
            requireView().findViewById<TextView>(R.id.tvConfirm).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvVoucherCode).visibility = View.GONE
        }

        // The listener is set in both branches, but tvConfirm is GONE when there is no promo code.
        // So it can only be clicked when a non-blank code exists to pass.
        requireView().findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            callback.onClipBoardClick(voucher?.pmtInfoValDataModel?.discountInfo?.promoCode!!)
            Toast.makeText(
                mContext,
                mContext.getText(R.string.copied_to_clipboard),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Copying to the clipboard is left to the implementer; the sheet itself only shows the toast.
     */
    interface CreateVoucherCodeBSCallback {
        fun onClipBoardClick(voucherCode: String)
    }
}
