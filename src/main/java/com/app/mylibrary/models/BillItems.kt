/*
 * Describes one purchasable item with its pricing, size, reservation and addon data, stored mostly
 * as strings for JSON. Its fawry overrides expose these fields through the PayableItem contract,
 * and Bill.billItemsCost reads that contract to parse price and quantity. The full constructor
 * lets callers set most fields by name, while the empty constructor leaves everything null for
 * Gson.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

open class BillItems : PayableItem {
    @SerializedName("itemId")
    var itemId: String? = null

    @SerializedName("itemSKU")
    var itemSKU: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("price")
    var price: String? = null

    @SerializedName("originalPrice")
    var originalPrice: String? = null

    @SerializedName("quantity")
    var quantity: String? = null

    @SerializedName("width")
    var width: String? = null

    @SerializedName("height")
    var height: String? = null

    /**
     * Has a private setter and no constructor parameter, so length, priceAfterDiscount and
     * discountValue are filled only by deserialization.
     */
    @SerializedName("length")
    var length: String? = null
        private set

    @SerializedName("weight")
    var weight: String? = null

    @SerializedName("variantCode")
    var variantCode: String? = null

    @SerializedName("collectionCode")
    var collectionCode: String? = null

    @SerializedName("reservationCodes")
    var reservationCodes: Array<String>? = null

    @SerializedName("earningRuleId")
    var earningRuleId: String? = null

    @SerializedName("priceAfterDiscount")
    var priceAfterDiscount: String? = null
        private set

    @SerializedName("discountValue")
    var discountValue: String? = null
        private set

    @SerializedName("addons")
    var addons: ArrayList<PayableItem>? = null

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("specialRequest")
    var specialRequest: String? = null
    /**
     * Has no annotation, so Gson uses the key tax.
     */
    var tax: Double? = null

    constructor() {}

    /**
     * itemId, quantity and price have no default and must be passed, though null is accepted.
     * addons defaults to an empty list here, whereas the empty constructor leaves it null, and
     * billItemsCost treats both as having no addons.
     */
    constructor(
        itemId: String?,
        description: String? = null,
        quantity: String?,
        price: String?,
        originalPrice: String? = null,
        width: String? = null,
        height: String? = null,
        weight: String? = null,
        variantCode: String? = null,
        reservationCodes: Array<String>? = null,
        earningRuleId: String? = null,
        imageUrl: String? = null,
        specialRequest: String? = null,
        addons: ArrayList<PayableItem>? = ArrayList(),
        collectionCode: String? = null,
        itemSKU: String? = null,
        tax: Double? = null
    ) {
        this.itemId = itemId
        this.itemSKU = itemSKU
        this.description = description
        this.quantity = quantity
        this.price = price
        this.originalPrice = originalPrice
        this.width = width
        this.height = height
        this.weight = weight
        this.variantCode = variantCode
        this.earningRuleId = earningRuleId
        this.reservationCodes = reservationCodes
        this.imageUrl = imageUrl
        this.specialRequest = specialRequest
        // The list is stored as given, so later changes the caller makes to it show up in this
        // item.
        this.addons = addons
        this.collectionCode = collectionCode
        this.tax = tax
    }

    override val fawryItemDescription: String?
        get() = description
    override val fawryItemId: String?
        get() = itemId
    override val fawryItemSKU: String?
        get() = itemSKU
    override val fawryItemPrice: String?
        get() = price
    override val fawryItemQuantity: String?
        get() = quantity
    override val fawryItemVariantCode: String?
        get() = variantCode
    override val fawryItemReservationCodes: Array<String>?
        get() = reservationCodes
    override val fawryItemHeight: String?
        get() = height
    override val fawryItemWidth: String?
        get() = width
    override val fawryItemLength: String?
        get() = length
    override val fawryItemWeight: String?
        get() = weight
    /**
     * Both this property and fawryItemEarningRules return earningRuleId.
     */
    override val fawryItemEarningRuleID: String?
        get() = earningRuleId
    override val fawryItemOriginalPrice: String?
        get() = originalPrice
    override val fawryItemImageUrl: String?
        get() = imageUrl
    override val fawryItemSpecialRequest: String?
        get() = specialRequest
    /**
     * Addons are typed as PayableItem, so any implementation can be attached, not only BillItems.
     */
    override val fawryItemAddons: ArrayList<PayableItem>?
        get() = addons
    override val fawryItemEarningRules: String?
        get() = earningRuleId
    override val fawryCollectionCode: String?
        get() = collectionCode
    /**
     * Returns the tax given to the constructor or set later, since nothing here computes it.
     */
    override val taxForBillItem: Double?
        get() = tax
}
