/*
 * Serializable pick-list entry; selected is mutable and counts toward equality.
 */
package com.app.mylibrary.models

import java.io.Serializable

data class PickerModel(
    val id: Int? = null,
    val name: String? = null,
    var selected:Boolean = false
):Serializable
