/*
 * Shows loyalty voucher offers in a RecyclerView, one row per LoyaltyFindVouchersResponse in
 * vouchersValuesList. Each row gets a value label, a points-cost label and a button that passes
 * its item to ClickCallBacks. The adapter reads the caller's list directly, so any change to that
 * list needs a RecyclerView notify call before rows update.
 */
package com.app.mylibrary.ui.loyalty_points.voucher

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.app.mylibrary.R
import com.app.mylibrary.models.LoyaltyFindVouchersResponse

import kotlinx.android.synthetic.main.item_vouchers_values.view.*

class VouchersValuesRecViewAdapter(
    val vouchersValuesList: ArrayList<LoyaltyFindVouchersResponse>,
    private val clickCallbacks: ClickCallBacks
) : RecyclerView.Adapter<VouchersValuesRecViewAdapter.VouchersValuesVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VouchersValuesVH {
        return VouchersValuesVH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_vouchers_values,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: VouchersValuesVH, position: Int) {
        run {
            val voucherValueItem = vouchersValuesList[position]
            // Stays 0.0 when gift or giftType is null. A "DISCOUNT" type takes discountValue, and
            // any other type takes cashAmount.
            var discountAmount = 0.0
            voucherValueItem.gift?.giftType?.let {
                if (it == "DISCOUNT") {
                    discountAmount = voucherValueItem.gift?.discountValue ?: 0.0
                } else {
                    discountAmount = voucherValueItem.gift?.cashAmount ?: 0.0
                }
            }

            // The unit is chosen by discountType, not by giftType. For example, 10.0 with
            // "PERCENTAGE" shows "10.0 %" followed by the off string, and any other type shows the
            // amount followed by the egp string.
            if (voucherValueItem.gift?.discountType == "PERCENTAGE") {
                holder.itemView.voucher_value.text =
                    "${discountAmount} % ${holder.itemView.context.getString(R.string.off)}"
            } else {
                holder.itemView.voucher_value.text =
                    "${discountAmount} ${holder.itemView.context.getString(R.string.egp)}"
            }

            // A missing loyaltyPointCost shows as 0.0.
            holder.itemView.voucher_points.text =
                "${holder.itemView.context.getText(R.string.FOR)} ${voucherValueItem.gift?.loyaltyPointCost ?: 0.0} ${holder.itemView.context.getString(R.string.points)}"

            // The listener is set again on every bind, so a recycled holder reports its current
            // item.
            holder.itemView.btn_create_voucher.setOnClickListener {
                clickCallbacks.itemSelected(voucherValueItem)
            }
        }

    }

    override fun getItemCount(): Int {
        return vouchersValuesList.size
    }

    inner class VouchersValuesVH(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface ClickCallBacks {

        fun itemSelected(loyaltyFindVouchersResponse: LoyaltyFindVouchersResponse)
    }
}
