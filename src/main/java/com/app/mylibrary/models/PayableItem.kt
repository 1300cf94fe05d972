/*
 * Contract for an item that can be paid for, exposing every field as nullable; prices, quantities,
 * dimensions and earning rules are strings, while the bill tax is a Double.
 */
package com.app.mylibrary.models

import java.util.ArrayList

interface PayableItem {
    /**
     * Addons are themselves PayableItems, so an item can nest others to any depth.
     */
    val fawryItemAddons: ArrayList<PayableItem>?
    val fawryItemReservationCodes: Array<String>?
    val fawryItemDescription: String?
    val fawryItemEarningRuleID: String?
    val fawryItemOriginalPrice : String?
    val fawryItemImageUrl: String?
    val fawryItemSKU: String?
    val fawryItemId: String?
    val fawryItemSpecialRequest: String?
    val fawryItemPrice: String?
    val fawryItemQuantity: String?
    val fawryItemVariantCode: String?
    val fawryItemHeight: String?
    val fawryItemWidth: String?
    val fawryItemLength: String?
    val fawryItemWeight: String?
    val fawryItemEarningRules: String?
    val fawryCollectionCode: String?
    val taxForBillItem: Double?
}
