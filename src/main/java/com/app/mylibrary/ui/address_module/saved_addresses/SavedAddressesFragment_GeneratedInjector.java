/*
 * Hilt entry point in the fragment component that lets Hilt set the injectable members of a
 * SavedAddressesFragment.
 */
package com.app.mylibrary.ui.address_module.saved_addresses;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = SavedAddressesFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface SavedAddressesFragment_GeneratedInjector {
    // Hilt calls this to fill the given fragment's injectable fields.
    void injectSavedAddressesFragment(SavedAddressesFragment savedAddressesFragment);
}
