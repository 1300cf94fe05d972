/*
 * Adapter for a RecyclerView that shows one row per TenureDataModel in the given list, with each
 * row inflated from item_instalemnt and bound by its position.
 */
package com.app.mylibrary.ui.payment_module.payment_frag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.app.mylibrary.R
import com.app.mylibrary.models.TenureDataModel

import java.util.ArrayList

class ValuInstalmentAdapter(
    private val mContext: Context,
    private val data: ArrayList<TenureDataModel>,
    var selectedPlan: Int?
) : RecyclerView.Adapter<ValuInstalmentAdapter.MyViewHolder>() {
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {

        }
    }

    /**
     * Passing false for attachToRoot lets the RecyclerView attach the row itself, which it
     * requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_instalemnt, parent, false)
        )
    }

    /**
     * The row count is read live from the list, so any change to it must be followed by an adapter
     * notify call.
     */
    override fun getItemCount() = data.size
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(position)
    }
}
