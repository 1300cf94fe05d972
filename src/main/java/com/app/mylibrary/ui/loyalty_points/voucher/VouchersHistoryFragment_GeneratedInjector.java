/*
 * Hilt entry point in the fragment component; calling injectVouchersHistoryFragment with a
 * VouchersHistoryFragment fills in that fragment's injected members.
 */
package com.app.mylibrary.ui.loyalty_points.voucher;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VouchersHistoryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VouchersHistoryFragment_GeneratedInjector {
  void injectVouchersHistoryFragment(VouchersHistoryFragment vouchersHistoryFragment);
}
