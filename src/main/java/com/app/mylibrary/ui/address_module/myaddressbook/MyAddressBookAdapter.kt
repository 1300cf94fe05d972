/*
 * Shows shipping addresses in a RecyclerView, one item_address_book row each with name, phone and
 * formatted address, and passes Remove and Edit taps to the ClickCallBacks listener.
 * onBindViewHolder fills each row through MyViewHolder.bind and then attaches both click
 * listeners. The adapter reads the caller's list directly.
 */
package com.app.mylibrary.ui.address_module.myaddressbook

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.mylibrary.R
import com.app.mylibrary.models.ShippingAddress
import com.app.mylibrary.utils.FawryUtils

class MyAddressBookAdapter(
    private val mContext: Context,
    private val list: ArrayList<ShippingAddress>?,
    private val clickCallbacks: ClickCallBacks
) :
    RecyclerView.Adapter<MyAddressBookAdapter.MyViewHolder>() {


    /**
     * Both callbacks receive the position the row was bound at; removeClick also gets the address
     * id, so the listener need not look it up.
     */
    interface ClickCallBacks {
        fun removeClick(pos: Int,id:Int)
        fun editClick(pos: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_address_book,
                parent,
                false
            )
        )
    }

    /**
     * A null or empty list gives zero rows, so list!! in onBindViewHolder is only reached when
     * items exist.
     */
    override fun getItemCount() = if (list.isNullOrEmpty()) 0 else list.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(list!![position])

        // Listeners are replaced on every bind and capture position at bind time; if items shift
        // without a rebind, a tap reports the old index.
        holder.itemView.findViewById<TextView>(R.id.tvRemove)
            .setOnClickListener {
                // Throws if the address at this position has no id.
                clickCallbacks.removeClick(position,list[position].id!!)
            }

        holder.itemView.findViewById<TextView>(R.id.tvEdit)
            .setOnClickListener {
                clickCallbacks.editClick(position)
            }

    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: ShippingAddress) {
            // A null address makes let return null, so the TextView is cleared rather than keeping
            // a recycled row's text.
            itemView.findViewById<TextView>(R.id.tvAddress).text = item.address?.let {
                FawryUtils.getAddressWithoutRegex(
                    it
                )
            }
            itemView.findViewById<TextView>(R.id.tvName).text = item.receiverName
            itemView.findViewById<TextView>(R.id.tvPhoneNo).text = item.receiverMobile

        }
    }

}
