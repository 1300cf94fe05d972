/*
 * Lists saved shipping addresses, each row showing the receiver's name, phone, formatted address
 * and a selection icon. Tapping a row's icon reports its position through
 * ClickCallBacks.itemSelected and records it as currentPostion. Courier data arrives later through
 * setCourierList, which rebinds every row. The tapped row then shows nested courier and
 * delivery-type lists. Picking a delivery type stamps it with the courier name and passes it to
 * itemCourierDeliveryTypeSelected.
 */
package com.app.mylibrary.ui.address_module.saved_addresses

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.mylibrary.R
import com.app.mylibrary.models.CourierResponse
import com.app.mylibrary.models.DeliveryDataModel
import com.app.mylibrary.models.ShippingAddress
import com.app.mylibrary.ui.dialogs.choose_card.ChooseCouriersAdapter
import com.app.mylibrary.ui.dialogs.choose_card.ChooseDeliveryTypeAdapter
import com.app.mylibrary.utils.FawryUtils

class SavedAddressesAdapter(val context: Context, private val list: ArrayList<ShippingAddress>?, private val clickCallbacks: ClickCallBacks) : RecyclerView.Adapter<SavedAddressesAdapter.MyViewHolder>() {

    private var courierList: ArrayList<CourierResponse>? = null

    /**
     * -1 means no icon has been tapped yet, so intCouriers leaves courier views as they are. Only
     * the tap listener sets it, and rows rebind after a tap only when notifyDataSetChanged runs,
     * as in setCourierList.
     */
    var currentPostion = -1

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: ShippingAddress) {
            itemView.findViewById<TextView>(R.id.tvName).text = item.receiverName
            itemView.findViewById<TextView>(R.id.tvPhoneNo).text = item.receiverMobile


            // The selected flag alone picks the checked or unchecked drawable, so each bind resets
            // any icon left by a recycled view.
            if (item.selected) {
                itemView.findViewById<ImageView>(R.id.ivSelect).setBackgroundResource(R.drawable.ic_checked_mark)

            } else {
                itemView.findViewById<ImageView>(R.id.ivSelect).setBackgroundResource(R.drawable.ic_radio_unchecked)

            }

            // A null address makes let return null, which clears the text rather than leaving the
            // old row's value.
            itemView.findViewById<TextView>(R.id.tvAddress).text = item.address?.let {
                FawryUtils.getAddressWithoutRegex(it)

            }

        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MyViewHolder(inflater.inflate(R.layout.item_saved_address, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // getItemCount returns 0 for a null list, so this bind is reached only when the list
        // exists.
        holder.bind(list!![position])

        intCouriers(holder, position)

        holder.itemView.findViewById<ImageView>(R.id.ivSelect).setOnClickListener {
            // The callback runs before the position is stored, so the listener sees currentPostion
            // as it was before the tap.
            clickCallbacks.itemSelected(position)
            currentPostion = position
        }


    }

    private fun intCouriers(holder: MyViewHolder, position: Int) {

        // Example: two couriers pass this check; one courier with three delivery types passes; one
        // courier with one delivery type fails, so no row's courier views change.
        if (currentPostion != -1 && courierList != null && (courierList!!.size > 1 || (courierList!!.firstOrNull()?.deliveryDataModels?.size ?: 0) > 1)) {


            if (courierList == null || courierList!!.size == 0) {

                holder.itemView.findViewById<TextView>(R.id.tvNoDataFound).visibility = View.VISIBLE

            } else {

                holder.itemView.findViewById<TextView>(R.id.tvNoDataFound).visibility = View.GONE

            }

            // Only the tapped row shows couriers; every other row hides all three courier views.
            if (position == currentPostion) {
                holder.itemView.findViewById<RecyclerView>(R.id.rvCouriers).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<RecyclerView>(R.id.rvCouriers).visibility = View.GONE
                holder.itemView.findViewById<RecyclerView>(R.id.rvDeliveryType).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tvNoDataFound).visibility = View.GONE
            }


            if (courierList != null) {


                // A fresh adapter is built on each bind, and the callbacks capture this holder.
                holder.itemView.findViewById<RecyclerView>(R.id.rvCouriers).adapter = ChooseCouriersAdapter(context, courierList!!, object : ChooseCouriersAdapter.ChooseCourierCallback {
                    override fun onCourierSelected(name: String, deliveryDataModels: ArrayList<DeliveryDataModel>) {

                        holder.itemView.findViewById<RecyclerView>(R.id.rvDeliveryType).visibility = View.VISIBLE

                        holder.itemView.findViewById<RecyclerView>(R.id.rvDeliveryType).adapter = ChooseDeliveryTypeAdapter(context, deliveryDataModels, object : ChooseDeliveryTypeAdapter.ChooseDeliveryTypeCallback {
                            override fun onDeliveryTypeSelected(deliveryDataModel: DeliveryDataModel) {

                                // The courier name is written into the shared model before it is
                                // handed on.
                                deliveryDataModel.courierName = name

                                clickCallbacks.itemCourierDeliveryTypeSelected(deliveryDataModel)

                            }

                        })

                    }

                })
            }
        }

    }


    override fun getItemCount(): Int {
        return list?.size ?: 0
    }


    /**
     * Rebinding every row makes intCouriers re-check the new list against currentPostion.
     */
    fun setCourierList(list: ArrayList<CourierResponse>) {

        courierList?.clear()
        courierList = list
        notifyDataSetChanged()
    }

    interface ClickCallBacks {
        fun itemSelected(pos: Int)
        fun itemCourierDeliveryTypeSelected(deliveryDataModel: DeliveryDataModel)
    }
}
