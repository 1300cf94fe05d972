/*
 * Inflates fragment_choose_location_picker and keeps its root view in a lateinit field. The view
 * model is tied to this fragment through viewModels(), which creates it only on first access.
 */
package com.app.mylibrary.ui.choose_location_module.choose_location_picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.app.mylibrary.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChooseLocationPicker : Hilt_ChooseLocationPicker() {

    val chooseLocationPickerViewModel: ChooseLocationPickerViewModel by viewModels()
    lateinit var chooseLocationPickerView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        chooseLocationPickerView =
            inflater.inflate(R.layout.fragment_choose_location_picker, container, false)
        return chooseLocationPickerView
    }
}
