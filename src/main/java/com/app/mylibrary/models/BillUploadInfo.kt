/*
 * Wraps a single BillInfo under the JSON key billInfo for upload replies.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class BillUploadInfo {
    @SerializedName("billInfo")
    private var billInfo: BillInfo? = null
}
