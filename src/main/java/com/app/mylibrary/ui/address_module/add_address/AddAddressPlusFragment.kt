/*
 * Empty screen whose Hilt base class lets it receive injected dependencies.
 */
package com.app.mylibrary.ui.address_module.add_address

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddAddressPlusFragment: Hilt_AddAddressPlusFragment() {

}
