/*
 * Shows a list of PaymentMethod entries as a RecyclerView, picking one of five row layouts and
 * holder classes from each entry's code. Binding a selected row reports it through
 * adapterCallbacks.onPaymentMethodSelected and opens that method's extra inputs, while unselected
 * rows fold them away, so the callback fires on every bind of a selected row and not only on a
 * tap. All holders read and write the adapter's public fields, which hold the wallet flags, mobile
 * number, chosen card, instalment adapters, card details and wallet balances. Listener classes get
 * a holder and reach that shared state through its adapter property. updateLocalVariables clears
 * the fields that belong to the other methods, and updateList swaps the data and redraws every
 * row.
 */
package com.app.mylibrary.ui.payment_module.payment_frag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.mylibrary.FawrySdk
import com.app.mylibrary.R
import com.app.mylibrary.models.CardDetail
import com.app.mylibrary.models.CardDetailsModel
import com.app.mylibrary.models.PaymentMethod
import com.app.mylibrary.models.WalletAccounts
import com.app.mylibrary.utils.ExpiryDateTextWatcher
import com.app.mylibrary.utils.FawryUtils

/**
 * The list is a var because updateList replaces it. mContext supplies strings and drawables for
 * every row, and adapterCallbacks is told which method is selected each time a selected row is
 * bound.
 */
class ChoosePaymentAdapter(
    internal val mContext: Context,
    internal var list: ArrayList<PaymentMethod>,
    internal val adapterCallbacks: PaymentAdapterCallbacks
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type ids returned by getItemViewType. onCreateViewHolder tests only ITEM_PAYMENT,
     * ITEM_VALU, ITEM_CARD and ITEM_BEANOS_CARD by name, so ITEM_MOBILE_WALLET and any other value
     * get the wallet layout.
     */
    private val ITEM_PAYMENT = 1
    private val ITEM_MOBILE_WALLET = 2
    private val ITEM_VALU = 3
    private val ITEM_CARD = 4
    private val ITEM_BEANOS_CARD = 5
    private val ITEM_BEANOS_BALANCE = 6
    /**
     * A null value counts the same as false, because the wallet row shows its mobile number input
     * only when senNotification is exactly true. updateLocalVariables sets both flags back to null
     * for every code except "MWALLET".
     */
    var senNotification: Boolean? = null
    var scanQR: Boolean? = null
    /**
     * Reset to an empty string by updateLocalVariables for every code except "VALU". The wallet
     * holder then reads it back from its EditText.
     */
    var mobileNumber = ""
    /**
     * When this is non-null, the card row shows its different-card text and the masked last four
     * digits.
     */
    var selectedCard: CardDetail? = null
    /**
     * The card row shows its horizontal instalment list only while the row is selected and this is
     * non-null.
     */
    var cardInstalmentsAdapter: InstalmentAdapter? = null
    /**
     * Set as the ValU row's inner adapter each time that row is bound while selected. If it is
     * null, the inner list has no adapter.
     */
    var valuInstalmentAdapter: ValuInstalmentAdapter? = null
    /**
     * Controls whether the card entry fields are shown. When it is false, a card bind also empties
     * the expiry, number and CVV fields.
     */
    var showCardDetail = false
    /**
     * Replaced with a fresh CardDetailsModel for every code except "PayUsingCC", so a partly
     * entered card does not survive a switch to another method.
     */
    var cardDetail = CardDetailsModel()
    /**
     * Created on the first card bind, using that bind's expiry field, and reused after that. Later
     * binds remove it from the current expiry field before adding it again, so each bind leaves
     * that field with one reference to it.
     */
    var textWatcher: ExpiryDateTextWatcher? = null
    /**
     * Loyalty rows and the Beanos card row show this balance, and CashAccount rows show
     * walletAccountBeanosBalance. Nothing is written while these are null, so a recycled row keeps
     * whatever text it already had.
     */
    var walletAccountLoyalty: WalletAccounts? = null
    var walletAccountBeanosBalance: WalletAccounts? = null

    /**
     * Each branch inflates its own layout without attaching it to the parent. The holder class
     * here must match the cast in onBindViewHolder for the same type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ITEM_PAYMENT) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_choose_payment, parent, false)
            return MyViewHolder(v)
        } else if (viewType == ITEM_VALU) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_valu_payment, parent, false)
            return MyViewHolderValu(v)
        } else if (viewType == ITEM_CARD) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_card_payment, parent, false)
            return MyViewHolderCard(v)
        } else if (viewType == ITEM_BEANOS_CARD) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_beanos_card, parent, false)
            return MyViewHolderBeanosCard(v)
        } else {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_mobile_wallet_payment, parent, false)
            return MyViewHolderWallet(v)
        }
    }

    override fun getItemCount(): Int {
        // An empty list gives 0, the same value as list.size.
        return if (list.isNullOrEmpty()) 0 else list.size
    }

    override fun getItemViewType(position: Int): Int {
        // Codes are matched exactly and with case. For example, "VALU" gives 3 and "BeanosCard"
        // gives 5. "Loyalty", "CashAccount", "CashOnDelivery", "PayAtFawry", any unknown code and
        // a null code all give ITEM_PAYMENT.
        return when {
            list[position].code == "MWALLET" -> {
                ITEM_MOBILE_WALLET
            }
            list[position].code == "VALU" -> {
                ITEM_VALU
            }
            list[position].code == "PayUsingCC" -> {
                ITEM_CARD
            }
            list[position].code == "BeanosCard" -> {
                ITEM_BEANOS_CARD
            }
            else -> {
                ITEM_PAYMENT
            }
        }
    }

    /**
     * Works the type out again from the position and casts the holder to match. This depends on
     * onCreateViewHolder making the same holder class for the same type, and a mismatch would
     * throw ClassCastException.
     */
    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (type == ITEM_MOBILE_WALLET) {
            val holder = h as MyViewHolderWallet
            holder.bind(list[position], position)
        } else if (type == ITEM_VALU) {
            val holder = h as MyViewHolderValu
            holder.bind(list[position], position)
        } else if (type == ITEM_CARD) {
            val holder = h as MyViewHolderCard
            holder.bind(list[position], position)
        }
        else if (type == ITEM_BEANOS_CARD) {
            val holder = h as MyViewHolderBeanosCard
            holder.bind(list[position], position)
        } else {
            val holder = h as MyViewHolder
            holder.bind(list[position], position)
        }
    }

    // Clears the state kept for the payment methods other than the given one
    private fun updateLocalVariables(paymentMethod: String) {
        // For "PayUsingCC" the card fields are kept and the wallet and ValU fields are cleared.
        // For "MWALLET", senNotification and scanQR are kept but mobileNumber is still cleared.
        // For "VALU", valuInstalmentAdapter and mobileNumber are kept. Any other code clears all
        // eight fields.
        when (paymentMethod) {
            "MWALLET" -> {
                showCardDetail = false
                selectedCard = null
                cardInstalmentsAdapter = null
                mobileNumber = ""
                valuInstalmentAdapter = null
                cardDetail = CardDetailsModel()
            }
            "PayUsingCC" -> {
                senNotification = null
                scanQR = null
                mobileNumber = ""
                valuInstalmentAdapter = null
            }
            "VALU" -> {
                showCardDetail = false
                selectedCard = null
                cardInstalmentsAdapter = null
                senNotification = null
                scanQR = null
                cardDetail = CardDetailsModel()
            }
            else -> {
                showCardDetail = false
                selectedCard = null
                cardInstalmentsAdapter = null
                senNotification = null
                scanQR = null
                mobileNumber = ""
                valuInstalmentAdapter = null
                cardDetail = CardDetailsModel()
            }
        }
    }

    /**
     * Generic row for every code that has no dedicated layout. The adapter property lets listener
     * classes that hold only the holder reach the shared fields.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter get() = this@ChoosePaymentAdapter

        /**
         * Shows the entry name first. Later checks then overwrite the label or the balance text
         * for particular codes.
         */
        fun bind(item: PaymentMethod, position: Int) {
            itemView.findViewById<TextView>(R.id.textView4).text = item.name
            // The other methods' state is cleared before the callback runs, so the callback
            // already sees it reset.
            if (list[position].selected) {
                updateLocalVariables(list[position].code.toString())
                adapterCallbacks.onPaymentMethodSelected(list[position])
            }
            // The balance must not be null once the account is set. It is formatted to two
            // decimals, so 12.5 becomes "12.50", then goes through FawryUtils.convertArabic and
            // gets a space and the points string added.
            if (list[position].code == "Loyalty") {
                if (walletAccountLoyalty != null) {
                    itemView.findViewById<TextView>(R.id.tvLoyalitybalance).text =
                        FawryUtils.convertArabic(String.format("%.2f", walletAccountLoyalty!!.balance!!)) + " " + mContext.getString(
                            R.string.points
                        )
                }
            }
            // Writes to the same balance TextView as the Loyalty case, with a fixed " EGP" suffix.
            if (list[position].code == "CashAccount") {
                if (walletAccountBeanosBalance != null) {
                    itemView.findViewById<TextView>(R.id.tvLoyalitybalance).text =
                        FawryUtils.convertArabic(String.format("%.2f", walletAccountBeanosBalance!!.balance!!)) + " " + "EGP"
                }
            }
            // FawrySdk.fawryLaunchModel must be non-null here. A serviceTypeCode of exactly
            // "DELIVERY" picks the pay-upon-delivery label, and anything else picks the
            // pay-in-store label.
            if (list[position].code == "CashOnDelivery") {
                if (FawrySdk.fawryLaunchModel!!.serviceTypeCode == "DELIVERY") {
                    itemView.findViewById<TextView>(R.id.textView4).text =
                        mContext.resources.getString(R.string.pay_upon_delivery)
                } else {
                    itemView.findViewById<TextView>(R.id.textView4).text =
                        mContext.resources.getString(R.string.pay_in_store)
                }
            }

            if (list[position].code == "PayAtFawry") {
                itemView.findViewById<TextView>(R.id.textView4).text =
                    mContext.resources.getString(R.string.fawry_pay)
            }

            if (list[position].code == "PayUsingCC") {
                itemView.findViewById<TextView>(R.id.textView4).text =
                    mContext.resources.getString(R.string.credit_card)
            }


            // The radio icon is set on every bind, checked or unchecked, so a recycled view never
            // keeps the previous row's state.
            itemView.findViewById<ImageView>(R.id.ivRadio).setImageDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    if (list[position].selected) R.drawable.ic_radio_btn_checked else R.drawable.ic_radio_unchecked
                )
            )
            // The listener is given this holder and the bound position. That gives it the shared
            // adapter fields and the row that was tapped.
            itemView.findViewById<ConstraintLayout>(R.id.choosePaymentClMain)
                .setOnClickListener(PaymentMethodRowClickListener(this, position))
        }
    }

    inner class MyViewHolderWallet(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter get() = this@ChoosePaymentAdapter

        /**
         * A selected wallet row reports itself, shows the e-payment options, and shows the mobile
         * number input only when notifications are chosen. An unselected wallet row hides all of
         * these.
         */
        fun bind(item: PaymentMethod, position: Int) {
            itemView.findViewById<TextView>(R.id.textView4).text = item.name
            if (list[position].selected) {
                adapterCallbacks.onPaymentMethodSelected(list[position])
                itemView.findViewById<ImageView>(R.id.ivRadio).setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_radio_btn_checked
                    )
                )
                itemView.findViewById<TextView>(R.id.tvChooseEPayment).visibility = View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.llEPaymentOptions).visibility =
                    View.VISIBLE
                if (senNotification == true) {
                    itemView.findViewById<TextView>(R.id.tvMobileNumber).visibility = View.VISIBLE
                    itemView.findViewById<EditText>(R.id.edMobileNumber).visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.viewEd).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<TextView>(R.id.tvMobileNumber).visibility = View.GONE
                    itemView.findViewById<EditText>(R.id.edMobileNumber).visibility = View.GONE
                    itemView.findViewById<View>(R.id.viewEd).visibility = View.GONE
                }
                // The "MWALLET" case keeps senNotification and scanQR, which this row's option
                // listeners set, but clears mobileNumber.
                updateLocalVariables(list[position].code.toString())
                // the typed number stays the wallet's number when the row is bound again
                mobileNumber = itemView.findViewById<EditText>(R.id.edMobileNumber).text.toString()
            } else {
                itemView.findViewById<ImageView>(R.id.ivRadio).setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_radio_unchecked
                    )
                )
                itemView.findViewById<TextView>(R.id.tvChooseEPayment).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.llEPaymentOptions).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvMobileNumber).visibility = View.GONE
                itemView.findViewById<EditText>(R.id.edMobileNumber).visibility = View.GONE
                itemView.findViewById<EditText>(R.id.edMobileNumber).visibility = View.GONE
                itemView.findViewById<View>(R.id.viewEd).visibility = View.GONE
            }
            // These listeners are attached on every bind, whether or not the row is selected. Each
            // one gets this holder so it can reach the adapter's wallet fields.
            itemView.findViewById<EditText>(R.id.edMobileNumber)
                .addTextChangedListener(WalletMobileNumberWatcher(this))
            itemView.findViewById<LinearLayout>(R.id.clMain)
                .setOnClickListener(WalletRowClickListener(this, position))
            itemView.findViewById<ImageView>(R.id.ivRadioNotification)
                .setOnClickListener(WalletNotificationClickListener(this))
            itemView.findViewById<TextView>(R.id.tvNotifications)
                .setOnClickListener(WalletNotificationClickListener(this))
            itemView.findViewById<ImageView>(R.id.ivRadioQR)
                .setOnClickListener(WalletQrRadioClickListener(this))
            itemView.findViewById<TextView>(R.id.tvQR)
                .setOnClickListener(WalletQrLabelClickListener(this))
        }
    }

    inner class MyViewHolderValu(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter get() = this@ChoosePaymentAdapter
        /**
         * A selected ValU row reports itself, then shows the customer code input, the confirm icon
         * and a horizontal instalment list backed by valuInstalmentAdapter.
         */
        fun bind(item: PaymentMethod, position: Int) {
            itemView.findViewById<TextView>(R.id.tvName).text = item.name
            if (list[position].selected) {
                adapterCallbacks.onPaymentMethodSelected(list[position])
                itemView.findViewById<ImageView>(R.id.ivRadio).setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_radio_btn_checked
                    )
                )
                itemView.findViewById<TextView>(R.id.tvCustomerCode).visibility = View.VISIBLE
                itemView.findViewById<EditText>(R.id.edCustomerCode).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.viewEd).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.ivConfirm).visibility = View.VISIBLE
                itemView.findViewById<RecyclerView>(R.id.valuRecyclerView).visibility = View.VISIBLE
                itemView.findViewById<RecyclerView>(R.id.valuRecyclerView).visibility = View.VISIBLE
                itemView.findViewById<RecyclerView>(R.id.valuRecyclerView).layoutManager =
                    LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                itemView.findViewById<RecyclerView>(R.id.valuRecyclerView).adapter =
                    valuInstalmentAdapter
                // Here the reset runs after the callback, so the callback runs before the card and
                // wallet fields are cleared.
                updateLocalVariables(list[position].code.toString())
            } else {
                itemView.findViewById<ImageView>(R.id.ivRadio).setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_radio_unchecked
                    )
                )
                itemView.findViewById<TextView>(R.id.tvCustomerCode).visibility = View.GONE
                itemView.findViewById<EditText>(R.id.edCustomerCode).visibility = View.GONE
                itemView.findViewById<View>(R.id.viewEd).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.ivConfirm).visibility = View.GONE
                itemView.findViewById<RecyclerView>(R.id.valuRecyclerView).visibility = View.GONE
            }
            // The row tap and the confirm icon each get a listener that holds this holder.
            itemView.findViewById<LinearLayout>(R.id.clMain)
                .setOnClickListener(ValuRowClickListener(this, position))
            itemView.findViewById<ImageView>(R.id.ivConfirm)
                .setOnClickListener(ValuCustomerCodeConfirmClickListener(this))
        }
    }

    inner class MyViewHolderCard(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter get() = this@ChoosePaymentAdapter
        /**
         * The label is always the credit card string, whatever item.name contains.
         */
        fun bind(item: PaymentMethod, position: Int) {
            itemView.findViewById<TextView>(R.id.textView4).text =
                mContext.resources.getString(R.string.credit_card)
            if (list[position].selected) {
                adapterCallbacks.onPaymentMethodSelected(list[position])
                // Instalments appear only while the row is selected and cardInstalmentsAdapter has
                // been set.
                if (cardInstalmentsAdapter != null) {
                    itemView.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                    itemView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                        LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                    itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter =
                        cardInstalmentsAdapter
                } else {
                    itemView.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                }
                itemView.findViewById<ImageView>(R.id.ivRadio).setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_radio_btn_checked
                    )
                )
            } else {
                itemView.findViewById<ImageView>(R.id.ivRadio).setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_radio_unchecked
                    )
                )
                itemView.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                // Turning showCardDetail off when the row is not selected makes the check below
                // hide the entry block and empty its fields.
                showCardDetail = false
            }
            if (showCardDetail) {
                itemView.findViewById<LinearLayout>(R.id.llCardDetails).visibility = View.VISIBLE
            } else {
                itemView.findViewById<LinearLayout>(R.id.llCardDetails).visibility = View.GONE
                itemView.findViewById<EditText>(R.id.etExpiryDate).setText("")
                itemView.findViewById<EditText>(R.id.etCardNumber).setText("")
                itemView.findViewById<EditText>(R.id.etCvv).setText("")
            }
            // The masked text is the xxxx string, a space, and lastFourDigits. For example, digits
            // "1234" give that string followed by " 1234".
            if (selectedCard != null) {
                itemView.findViewById<TextView>(R.id.tvDifferentCard).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvCardNumber).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvCardNumber).text =
                    mContext.getString(R.string.xxxx) + " " + selectedCard!!.lastFourDigits
            } else {
                itemView.findViewById<TextView>(R.id.tvDifferentCard).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvCardNumber).visibility = View.GONE
            }

            itemView.findViewById<LinearLayout>(R.id.clMain)
                .setOnClickListener(CardRowClickListener(this, position))
            // The single shared watcher is created only once. After that it is detached from this
            // field before being attached again on the next line.
            if (textWatcher == null)
                textWatcher = ExpiryDateTextWatcher(
                    itemView.findViewById<EditText>(R.id.etExpiryDate),
                    CardExpiryDateCallback(this)
                )
            else
                itemView.findViewById<EditText>(R.id.etExpiryDate)
                    .removeTextChangedListener(textWatcher)
            itemView.findViewById<EditText>(R.id.etExpiryDate).addTextChangedListener(textWatcher)
            // Both watchers are attached to the card number field, so both receive each edit. The
            // CVV field gets its own watcher.
            itemView.findViewById<EditText>(R.id.etCardNumber)
                .addTextChangedListener(CardNumberFormatWatcher(this))
            itemView.findViewById<EditText>(R.id.etCardNumber)
                .addTextChangedListener(CardNumberWatcher(this))
            itemView.findViewById<EditText>(R.id.etCvv).addTextChangedListener(CardCvvWatcher(this))
        }
    }

    inner class MyViewHolderBeanosCard(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter get() = this@ChoosePaymentAdapter

        /**
         * This balance is shown with toString, without the two-decimal formatting or the
         * convertArabic step used for Loyalty rows.
         */
        fun bind(item: PaymentMethod, position: Int) {
            if (walletAccountLoyalty != null)
                itemView.findViewById<TextView>(R.id.tvbalance).text = walletAccountLoyalty!!.balance.toString()

            // A selected row reports itself to the callback and shows a checked radio icon.
            // Otherwise the radio icon is unchecked.
            itemView.findViewById<TextView>(R.id.payment_method_title).text = item.name

            if (list[position].selected) {
                adapterCallbacks.onPaymentMethodSelected(list[position])
                itemView.findViewById<ImageView>(R.id.ivRadio).setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_radio_btn_checked
                    )
                )
            } else {
                itemView.findViewById<ImageView>(R.id.ivRadio).setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_radio_unchecked
                    )
                )
                itemView.findViewById<ConstraintLayout>(R.id.cl_main)
                    .setOnClickListener(BeanosCardRowClickListener(this, position))
            }
        }
    }


    /**
     * Removes only space characters. For example, "4111 1111" becomes "41111111", while tabs and
     * other whitespace stay. As a member extension, it can be called only where this adapter is an
     * implicit receiver.
     */
    fun String.removeWhitespaces(): String = replace(" ", "")

    /**
     * A single-method callback that receives changed text as a String.
     */
    interface TextChangeCallback {
        fun onTextChanged(text: String)
    }

    /**
     * Passing null throws at the !! operator. notifyDataSetChanged rebinds every visible row, so
     * each selected row calls onPaymentMethodSelected again, and the generic, wallet and ValU rows
     * also rerun updateLocalVariables.
     */
    fun updateList(list: ArrayList<PaymentMethod>?) {
        this.list = list!!
        notifyDataSetChanged()
    }
}
