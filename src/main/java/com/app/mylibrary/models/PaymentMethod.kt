/*
 * Payment method record read from JSON and offered as a chooser list item. Its string code is
 * matched exactly against four companion strings to pick an icon resource, a numeric type and an
 * SDK PaymentMethods value. A null or unknown code falls to 0, -1 and ALL respectively.
 */
package com.app.mylibrary.models

import android.graphics.drawable.Drawable
import com.app.mylibrary.FawrySdk.PaymentMethods
import com.app.mylibrary.R
import com.app.mylibrary.interfaces.ChooserListDialogItemInterface
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentMethod : ChooserListDialogItemInterface {
    @SerializedName("code")
    var code: String? = null
    @SerializedName("enable")
    var enable: Boolean? = null
    @SerializedName("fixedFees")
    var fixedFees: Double? = null
    @SerializedName("id")
    val id: Int? = null
    @SerializedName("maxPercentageFees")
    val maxPercentageFees: Double? = null
    @SerializedName("minPercentageFees")
    val minPercentageFees: Double? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("percentageFees")
    val percentageFees: Double? = null
    /**
     * Non-null and false by default, so a missing JSON key leaves the method unselected.
     */
    @SerializedName("selected")
    var selected: Boolean = false
    @SerializedName("paymentMethodExtraFees")
    val paymentMethodExtraFees: List<PaymentMethodExtraFees>? = null

    /**
     * Drawable set at run time through setIcon, kept apart from the resource id returned by icon.
     */
    var appIcon: Drawable? = null

    // Drawable resource for the method's code, 0 when unknown
    override val icon: Int
        get() {
            if (code == PMT_AT_FAWRY_CODE)
                return R.drawable.atfawry
            else if (code == PMT_CREDIT_CARD_CODE)
                return R.drawable.visa
            else if (code == PMT_PAY_AT_DELIVERY_CODE)
                return R.drawable.payatdelivery

            // Reached for Installment as well as unknown codes, since only three codes have
            // drawables.
            return 0
        }

    /**
     * Maps the code to 0 to 3 through the companion constants, or to -1 for a null or unrecognised
     * code; matching is exact and case-sensitive.
     */
    val type: Int
        get() {
            if (code == PMT_AT_FAWRY_CODE)
                return PMT_AT_FAWRY_TYPE
            else if (code == PMT_CREDIT_CARD_CODE)
                return PMT_CREDIT_CARD_TYPE
            else if (code == PMT_PAY_AT_DELIVERY_CODE) {
                return PMT_PAY_AT_DELIVERY_TYPE
            } else if (code == PMT_INSTALLMENT) {
                return PMT_INSTALLMENT_TYPE
            }
            return -1
        }
    /**
     * Only the kiosk and card types map to specific SDK values; for example, code CashOnDelivery
     * gives type 2 and so ALL, as do Installment and unknown codes.
     */
    val paymentMethodSDKType: PaymentMethods
        get() {
            val type = type
            return if (type == PMT_AT_FAWRY_TYPE)
                PaymentMethods.FAWRY_KIOSK
            else if (type == PMT_CREDIT_CARD_TYPE)
                PaymentMethods.CREDIT_CARD
            else
                PaymentMethods.ALL
        }

    constructor() {}

    /**
     * Builds a method without JSON; id, the fee percentages and the extra fees stay null.
     */
    constructor(name: String, code: String, enable: Boolean, fixedFees: Double, selected: Boolean) {
        this.name = name
        this.code = code
        this.enable = enable
        this.fixedFees = fixedFees
        this.selected = selected
    }

    fun setIcon(icon: Drawable) {
        appIcon = icon
    }

    override val itemTitle: String?
        get() = this.name

    /**
     * Returns the method itself, so a chooser selection hands back this object.
     */
    override val itemTag: Any
        get() = this

    override val isSelected: Boolean
        get() = selected

    companion object {
        @Expose(serialize = false, deserialize = false)
        private val PMT_AT_FAWRY_CODE = "PayAtFawry"
        @Expose(serialize = false, deserialize = false)
        private val PMT_CREDIT_CARD_CODE = "PayUsingCC"
        @Expose(serialize = false, deserialize = false)
        private val PMT_PAY_AT_DELIVERY_CODE = "CashOnDelivery"
        @Expose(serialize = false, deserialize = false)
        private val PMT_INSTALLMENT = "Installment"
        @Expose(serialize = false, deserialize = false)
        var PMT_AT_FAWRY_TYPE = 0
            private set
        @Expose(serialize = false, deserialize = false)
        val PMT_CREDIT_CARD_TYPE = 1
        @Expose(serialize = false, deserialize = false)
        val PMT_PAY_AT_DELIVERY_TYPE = 2

        @Expose(serialize = false, deserialize = false)
        val PMT_INSTALLMENT_TYPE = 3
    }

}
