/*
 * Describes an order's items, payment details and totals for serialization, and works out the
 * items' cost locally in billItemsCost.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class Bill {
    @SerializedName("billItems")
    var billItems: ArrayList<BillItems>? = null

    @SerializedName("merchantRefNum")
    var merchantRefNum: String? = null

    @SerializedName("currencyCode")
    var currencyCode: String? = null

    @SerializedName("walletAccount")
    var walletAccount: String? = null

    @SerializedName("paymentMethod")
    var paymentMethod: PaymentMethod? = null

    @SerializedName("totalAmount")
    var totalAmount: String? = null

    @SerializedName("deliveryType")
    var deliveryType: String? = null
    /**
     * Adds price times quantity for each item and for each of its addons, parsing the string
     * fields. For example, price 10, quantity 2 and one addon of 1 at 3.5 give 23.5, and a null
     * list gives 0.0.
     */
    val billItemsCost: Double
        get() {
            var sum = 0.0
            if (billItems != null)
                for (billItem in billItems!!) {
                    // If any parse fails, including a null read as the text null, the rest of that
                    // item is skipped, but amounts already added stay in the sum.
                    try {
                        var value: Double?
                        value = billItem.fawryItemPrice.toString().toDouble()
                        val qun = billItem.fawryItemQuantity.toString().toDouble()
                        sum += value * qun
                        //if the item has addons
                        if (billItem.fawryItemAddons != null) {
                            //check if this item had addons
                            if (billItem.fawryItemAddons!!.size > 0) {
                                for (payableItem in billItem.fawryItemAddons!!) {
                                    // Addon quantity goes through toInt, so a value of 1.5 throws
                                    // here.
                                    value = payableItem.fawryItemQuantity!!.toInt().toDouble()
                                    val price = payableItem.fawryItemPrice!!.toDouble()
                                    sum += value * price
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            return sum
        }

    constructor() {}
    constructor(billItems: ArrayList<BillItems>) {
        this.billItems = billItems
    }
}
