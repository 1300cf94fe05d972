/*
 * Holds no state or logic. The fragment obtains it through viewModels(), with Hilt injecting it.
 */
package com.app.mylibrary.ui.choose_location_module.choose_location_frag

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.ViewModel

class ChooseLocationViewModel @ViewModelInject constructor(

) : ViewModel() {

}
