/*
 * Lists instalment plans in a RecyclerView, showing for each either the full charge total or a
 * monthly price with interest, and highlighting the selected plan. The charge total comes from
 * FawryUtils on every bind. Selection state lives in the public selectedPlan field, which holds an
 * installment plan id rather than a list position. Tapping a row stores its plan id and redraws
 * the whole list, so the blue background moves to that row.
 */
package com.app.mylibrary.ui.payment_module.payment_frag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.mylibrary.R
import com.app.mylibrary.models.InstallmentPlanModel
import com.app.mylibrary.utils.FawryUtils

/**
 * selectedPlan may be null, meaning no row is highlighted; callers can read it to learn the chosen
 * plan id.
 */
class InstalmentAdapter(
    private val mContext: Context,
    val data: ArrayList<InstallmentPlanModel>,
    var selectedPlan: Int?
) : RecyclerView.Adapter<InstalmentAdapter.MyViewHolder>() {

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            // A row is blue only when selectedPlan equals its plan id; a null selection leaves
            // every row grey.
            if (this@InstalmentAdapter.selectedPlan == null || selectedPlan!! != data[position].installmentPlan!!.id) {
                    itemView.findViewById<LinearLayout>(R.id.llRoot).background =
                        ResourcesCompat.getDrawable(
                            mContext.resources,
                            R.drawable.grey_round_background,
                            null
                        )
            } else {
                itemView.findViewById<LinearLayout>(R.id.llRoot).background =
                    ResourcesCompat.getDrawable(
                        mContext.resources,
                        R.drawable.blue_round_background,
                        null
                    )
            }

            // Plan id -1 marks the pay-in-full option, which hides the interest label and shows
            // the undivided total.
            if (data[position].installmentPlan!!.id == -1) {
                itemView.findViewById<TextView>(R.id.tvInterest).visibility = View.INVISIBLE
                itemView.findViewById<TextView>(R.id.tvDuration).text = mContext.getString(R.string.pay_the_full_amount)

                itemView.findViewById<TextView>(R.id.tvAmount).text = "${
                    String.format(
                        "%.2f",
                        FawryUtils.roundDoubleTwoDecimal(getTotalOfChargeItems())
                    )
                } EGP"
            } else {
                itemView.findViewById<TextView>(R.id.tvInterest).visibility = View.VISIBLE
                // Simple yearly interest: total plus total × rate × (months / 12) / 100. For
                // example, a total of 1200 at rate 10 over 6 months gives 1200 + 60 = 1260.
                val getTotalWithInterest =
                    (getTotalOfChargeItems() + ((getTotalOfChargeItems() * data[position].installmentPlan!!.rate!!)
                            * (data[position].installmentPlan!!.noOfMonths / 12.0)) / 100)

                // Continuing the example, 1260 / 6 gives 210.00 EGP per month.
                val getInstallmentPricePerMonth =
                    getTotalWithInterest / data[position].installmentPlan!!.noOfMonths
                itemView.findViewById<TextView>(R.id.tvDuration).text =
                    data[position].installmentPlan!!.noOfMonths.toString() + " " + mContext.getString(
                        R.string.months
                    )
                itemView.findViewById<TextView>(R.id.tvAmount).text = "${
                    String.format(
                        "%.2f",
                        FawryUtils.roundDoubleTwoDecimal(getInstallmentPricePerMonth)
                    )
                } EGP"
                itemView.findViewById<TextView>(R.id.tvInterest).text =
                    data[position].installmentPlan!!.rate.toString() + mContext.getString(R.string.percent_interest)
            }

            itemView.findViewById<LinearLayout>(R.id.llRoot).apply {
                setOnClickListener {
                    if (this@InstalmentAdapter.selectedPlan == null || selectedPlan != this@InstalmentAdapter.data[position].id) {

                        this@InstalmentAdapter.selectedPlan =
                            data[position].installmentPlan!!.id
                        // Rebinds every row, since the previously selected row also needs its
                        // background reset to grey.
                        notifyDataSetChanged()

                    }
                }
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_instalemnt, parent, false)
        )
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Delegates to the shared FawryUtils total, so every row prices against the same amount; an
     * instalment row calls it twice per bind.
     */
    fun getTotalOfChargeItems(): Double {
        return FawryUtils.getTotalOfChargeItems()
    }

}
