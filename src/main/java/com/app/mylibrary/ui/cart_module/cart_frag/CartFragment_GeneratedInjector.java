/*
 * Hilt entry point, installed in the fragment component, for setting a CartFragment's injectable
 * members.
 */
package com.app.mylibrary.ui.cart_module.cart_frag;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = CartFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface CartFragment_GeneratedInjector {
    // Hilt calls this to fill the given fragment's injectable fields.
    void injectCartFragment(CartFragment cartFragment);
}
