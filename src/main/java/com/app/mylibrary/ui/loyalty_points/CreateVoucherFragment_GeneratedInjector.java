/*
 * Hilt entry point in the fragment component; calling injectCreateVoucherFragment with a
 * CreateVoucherFragment fills in that fragment's injected members.
 */
package com.app.mylibrary.ui.loyalty_points;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CreateVoucherFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CreateVoucherFragment_GeneratedInjector {
  void injectCreateVoucherFragment(CreateVoucherFragment createVoucherFragment);
}
