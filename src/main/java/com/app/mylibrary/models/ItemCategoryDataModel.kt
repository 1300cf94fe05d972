/*
 * Read-only Gson model of an item category's code and its two names.
 */
package com.app.mylibrary.models

import com.google.gson.annotations.SerializedName

class ItemCategoryDataModel {
    @field:SerializedName("code")
    var code: String? = null
        /**
         * Private setters leave Gson, which writes the annotated fields directly, as the only
         * outside source of values.
         */
        private set

    @field:SerializedName("namePrimaryLang")
    var namePrimaryLang: String? = null
        private set

    @field:SerializedName("nameSecondaryLang")
    var nameSecondaryLang: String? = null
        private set
}
