/*
 * Lists couriers in rows that use the platform's single-text layout, one row per CourierResponse
 * showing its name. Tapping a row sends that courier's name and delivery data to the
 * ChooseCourierCallback.
 */
package com.app.mylibrary.ui.dialogs.choose_card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.mylibrary.models.CourierResponse
import com.app.mylibrary.models.DeliveryDataModel

class ChooseCouriersAdapter(
    val context: Context,
    private val list: ArrayList<CourierResponse>,
    private val callback: ChooseCourierCallback
) : RecyclerView.Adapter<ChooseCouriersAdapter.MyViewHolder>() {

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        /**
         * The platform layout simple_list_item_1 contains one TextView with id android.R.id.text1,
         * which binding reads.
         */
        return MyViewHolder(
            LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = list[position].name
        holder.itemView.setOnClickListener {
            // A null name becomes an empty string and null delivery data becomes an empty list, so
            // the callback never gets nulls.
            callback.onCourierSelected(
                list[position].name.orEmpty(),
                list[position].deliveryDataModels ?: ArrayList()
            )
        }
    }

    /**
     * One row per courier; an empty list shows no rows.
     */
    override fun getItemCount() = list.size

    interface ChooseCourierCallback {
        fun onCourierSelected(name: String, deliveryDataModels: ArrayList<DeliveryDataModel>)
    }
}
