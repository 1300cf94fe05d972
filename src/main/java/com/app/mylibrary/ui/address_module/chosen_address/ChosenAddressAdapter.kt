/*
 * Shows saved shipping addresses in a RecyclerView, one item_saved_address row per entry, with the
 * receiver name, mobile, address text and a select mark taken from each item's selected flag.
 * Tapping a row's select icon passes its position to ClickCallBacks and stores it in
 * currentPostion. The adapter never changes selected flags itself, so the mark only moves once the
 * list items change and the rows are rebound.
 */
package com.app.mylibrary.ui.address_module.chosen_address

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.mylibrary.R
import com.app.mylibrary.models.ShippingAddress
import com.app.mylibrary.utils.FawryUtils
import kotlinx.android.synthetic.main.item_saved_address.view.*

class ChosenAddressAdapter(
    val context: Context,
    private val list: ArrayList<ShippingAddress>?,
    private val clickCallbacks: ClickCallBacks
) :
    RecyclerView.Adapter<ChosenAddressAdapter.MyViewHolder>() {
    // -1 means no row has been tapped yet; it is set only by select-icon clicks and never reset
    // here.
    var currentPostion = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_saved_address, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The list is only read here when getItemCount is above zero, which a null list never
        // gives, so the null assertion holds.
        holder.bind(list!![position])
        // The listener captures the position at bind time, so it goes stale if rows move without
        // being rebound.
        holder.itemView.ivSelect.setOnClickListener {
            clickCallbacks.itemSelected(position)
            currentPostion = position
        }


    }

    override fun getItemCount() = list?.size ?: 0

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: ShippingAddress) {
            itemView.tvName.text = item.receiverName
            itemView.tvPhoneNo.text = item.receiverMobile
            if (item.selected)
                itemView.ivSelect.setBackgroundResource(R.drawable.ic_checked_mark)
            else
                itemView.ivSelect.setBackgroundResource(R.drawable.ic_radio_unchecked_black)

            // A null address leaves null as the text, which clears the view.
            itemView.tvAddress.text = item.address?.let {
                FawryUtils.getAddressWithoutRegex(item.address!!)
            }
        }

    }

    interface ClickCallBacks {
        fun itemSelected(pos: Int)
    }
}
