/*
 * Shows each delivery option as one plain text row with its name and reports the tapped row's
 * model to the callback passed in. Rows use the platform's simple_list_item_1 layout, whose only
 * text view is text1, so the holder keeps no fields of its own.
 */
package com.app.mylibrary.ui.dialogs.choose_card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.mylibrary.models.DeliveryDataModel

class ChooseDeliveryTypeAdapter(
    val context: Context,
    private val list: ArrayList<DeliveryDataModel>,
    private val callback: ChooseDeliveryTypeCallback
) : RecyclerView.Adapter<ChooseDeliveryTypeAdapter.MyViewHolder>() {

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = list[position].name
        holder.itemView.setOnClickListener {
            // The position captured at bind time is used, and the list is read only when the row
            // is tapped.
            callback.onDeliveryTypeSelected(list[position])
        }
    }

    override fun getItemCount() = list.size

    interface ChooseDeliveryTypeCallback {
        fun onDeliveryTypeSelected(deliveryDataModel: DeliveryDataModel)
    }
}
