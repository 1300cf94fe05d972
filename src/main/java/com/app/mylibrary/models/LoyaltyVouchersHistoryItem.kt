/*
 * An empty class with no properties or behaviour.
 */
package com.app.mylibrary.models

class LoyaltyVouchersHistoryItem
