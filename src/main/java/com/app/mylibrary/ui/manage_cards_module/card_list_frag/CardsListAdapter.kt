/*
 * Shows saved cards in a RecyclerView, one item_manage_cards row per CardDetail. A row shows the
 * last four digits, the customer name from FawrySdk's launch model and a brand icon. A null list
 * is treated as empty.
 */
package com.app.mylibrary.ui.manage_cards_module.card_list_frag

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.mylibrary.FawrySdk
import com.app.mylibrary.R
import com.app.mylibrary.models.CardDetail

/**
 * Holds the list by reference, so changes to it need a notify call before they appear.
 */
class CardsListAdapter(
    val list: ArrayList<CardDetail>?,
    val clickCallBacks: ClickCallBacks
) : RecyclerView.Adapter<CardsListAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_manage_cards,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Reached only for positions below getItemCount, which is 0 when list is null, so the !!
        // holds.
        holder.bind(list!![position])
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: CardDetail) {
            // For example, lastFourDigits 1234 gives "xxx-1234". A null value gives "xxx-null".
            itemView.findViewById<TextView>(R.id.tvCardNumber).text =
                "xxx-" + item.lastFourDigits.toString()
            // Every row shows the same name, the launching customer's, not a value from the card.
            itemView.findViewById<TextView>(R.id.tv_card_holder).text =
                FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerName
            // The match is exact and case-sensitive. Any other brand, or null, leaves the icon as
            // it was before, which may be from a recycled row.
            if (item.brand.equals("MasterCard")) {
                itemView.findViewById<AppCompatImageView>(R.id.ivCardType)
                    .setImageResource(R.drawable.ic_mastercard)
            } else if (item.brand.equals("VisaCard")||item.brand.equals("Visa Card")) {
                itemView.findViewById<AppCompatImageView>(R.id.ivCardType)
                    .setImageResource(R.drawable.ic_visa)
            } else if (item.brand.equals("Beanos Card")) {
                itemView.findViewById<AppCompatImageView>(R.id.ivCardType)
                    .setImageResource(R.drawable.beanos_icon)
            }
        }
    }

    /**
     * Declares a removal hook keyed by adapter position, supplied through the constructor.
     */
    interface ClickCallBacks {
        fun removeClick(pos: Int)
    }
}
