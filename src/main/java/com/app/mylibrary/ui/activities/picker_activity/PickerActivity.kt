/*
 * Lists the names of the options it receives, after Hilt injection has run in its base class's
 * onCreate. A tap on a row sets an OK result that carries the row's index and closes the screen.
 */
package com.app.mylibrary.ui.activities.picker_activity

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.app.mylibrary.R
import com.app.mylibrary.models.PickerModel
import dagger.hilt.android.AndroidEntryPoint

// Shows the options it gets in extra "list" and returns the picked one's position in extra "pos"
@AndroidEntryPoint
class PickerActivity : Hilt_PickerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picker)

        // A missing extra becomes an empty list, so the screen opens with no rows instead of
        // failing. The cast is unchecked, so the elements are assumed to be PickerModel.
        @Suppress("UNCHECKED_CAST")
        val options = intent.getSerializableExtra("list") as ArrayList<PickerModel>? ?: ArrayList()
        val optionsListView = findViewById<ListView>(R.id.lvOptions)
        // Rows follow the list order and a null name shows as an empty row. The row index is
        // therefore also the index into the caller's list: a tap on the third row returns 2.
        optionsListView.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_1,
            options.map { it.name.orEmpty() }
        )
        optionsListView.setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_OK, Intent().putExtra("pos", position))
            finish()
        }
    }

    class OpenOptionsModal(val from: String, val options: ArrayList<PickerModel>)
}
