/*
 * Holds optional customer details; the token, profile id and CIF sit outside the constructor, so
 * data-class equality and copy ignore them.
 */
package com.app.mylibrary.models

data class LaunchCustomerModel(
    val customerName: String? = null,
    var customerMobile: String? = null,
    var customerEmail: String? = null,
    val customerPassword: String? = null
) {
    val customerToken: String = ""
    val customerProfileId: String = ""
    var customerCif: String? = null
        private set
}
