/*
 * Hilt entry point in the fragment component; calling injectLoyaltyPointsFragment with a
 * LoyaltyPointsFragment fills in that fragment's injected members.
 */
package com.app.mylibrary.ui.loyalty_points;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LoyaltyPointsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LoyaltyPointsFragment_GeneratedInjector {
  void injectLoyaltyPointsFragment(LoyaltyPointsFragment loyaltyPointsFragment);
}
