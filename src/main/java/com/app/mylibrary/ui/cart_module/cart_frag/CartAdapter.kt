/*
 * Shows cart items in a RecyclerView and lets the user change each quantity in place. Tapping
 * minus or plus edits the CartItem in the shared list and reports the signed unit price to the
 * callback, so the host can keep a running total. The whole list is then redrawn.
 */
package com.app.mylibrary.ui.cart_module.cart_frag

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.mylibrary.R
import com.app.mylibrary.models.CartItem

class CartAdapter(val cartList: ArrayList<CartItem>,
                  val callback: CartAdapterCallbacks) :
    RecyclerView.Adapter<CartAdapter.MyViewHolder>() {
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount() = cartList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_cart, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Views are looked up on every bind, and the click listeners capture this bind's position.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvProductName).text = cartList[position].productTitle
        holder.itemView.findViewById<TextView>(R.id.tvProductDescription).text = cartList[position].productDescription
        holder.itemView.findViewById<TextView>(R.id.tvCount).text = cartList[position].quantity.toString()
        holder.itemView.findViewById<TextView>(R.id.tvPrice).text = cartList[position].price.toString()

        holder.itemView.findViewById<ImageView>(R.id.ivMinus).setOnClickListener {
            // Quantity never drops below 1, and at 1 a tap does nothing and fires no callback. For
            // example, quantity 3 at price 20 becomes 2 and reports -20.
            if (cartList[position].quantity!! > 1) {
                cartList[position].quantity = cartList[position].quantity!!.minus(1)
                val amount = cartList[position].price!!
                callback.onAmountChanged(-amount)
                notifyDataSetChanged()
            }
        }

        // Quantity has no upper limit here, and each tap reports +price.
        holder.itemView.findViewById<ImageView>(R.id.ivAdd).setOnClickListener {
            cartList[position].quantity = cartList[position].quantity!!.plus(1)
            val amount = cartList[position].price!!
            callback.onAmountChanged(amount)
            notifyDataSetChanged()
        }
    }

    /**
     * The amount passed in is one unit's price, signed by direction, not the line total.
     */
    interface CartAdapterCallbacks {
        fun onAmountChanged(amount: Double)
    }
}
