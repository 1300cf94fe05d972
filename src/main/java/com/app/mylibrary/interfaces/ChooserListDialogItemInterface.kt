/*
 * Read-only contract giving a title, an arbitrary tag, a selection state and an Int icon.
 */
package com.app.mylibrary.interfaces

interface ChooserListDialogItemInterface {
    val itemTitle: String?
    val itemTag: Any?
    val isSelected: Boolean

    val icon: Int
}
