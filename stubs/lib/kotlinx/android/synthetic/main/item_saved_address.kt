/*
 * Stand-in for what the kotlin-android-extensions compiler plugin generated for layout item_saved_address
 * (the plugin does not exist for Kotlin 1.8+ or in Maven): each view of the layout as an extension
 * property that looks it up by id.
 */
@file:Suppress("PackageDirectoryMismatch")

package kotlinx.android.synthetic.main.item_saved_address.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.mylibrary.R

val View.ivSelect: ImageView get() = findViewById(R.id.ivSelect)
val View.tvName: TextView get() = findViewById(R.id.tvName)
val View.tvPhoneNo: TextView get() = findViewById(R.id.tvPhoneNo)
val View.tvAddress: TextView get() = findViewById(R.id.tvAddress)
