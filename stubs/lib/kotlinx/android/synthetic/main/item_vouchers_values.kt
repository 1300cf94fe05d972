/*
 * Stand-in for what the kotlin-android-extensions compiler plugin generated for layout item_vouchers_values
 * (the plugin does not exist for Kotlin 1.8+ or in Maven): each view of the layout as an extension
 * property that looks it up by id.
 */
@file:Suppress("PackageDirectoryMismatch")

package kotlinx.android.synthetic.main.item_vouchers_values.view

import android.view.View
import android.widget.TextView
import com.app.mylibrary.R

val View.voucher_value: TextView get() = findViewById(R.id.voucher_value)
val View.voucher_points: TextView get() = findViewById(R.id.voucher_points)
val View.btn_create_voucher: View get() = findViewById(R.id.btn_create_voucher)
