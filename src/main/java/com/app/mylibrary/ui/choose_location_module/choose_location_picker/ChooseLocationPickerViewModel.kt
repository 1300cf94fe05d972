/*
 * A view model with no state or behaviour that Hilt can build without dependencies.
 */
package com.app.mylibrary.ui.choose_location_module.choose_location_picker

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.ViewModel

class ChooseLocationPickerViewModel @ViewModelInject constructor(

) : ViewModel() {

}
