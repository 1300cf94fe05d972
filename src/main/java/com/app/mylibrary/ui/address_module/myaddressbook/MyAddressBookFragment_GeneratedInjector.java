/*
 * Hilt entry point in the fragment component that lets Hilt set the injectable members of a
 * MyAddressBookFragment.
 */
package com.app.mylibrary.ui.address_module.myaddressbook;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = MyAddressBookFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface MyAddressBookFragment_GeneratedInjector {
    // Hilt calls this to fill the given fragment's injectable fields.
    void injectMyAddressBookFragment(MyAddressBookFragment myAddressBookFragment);
}
