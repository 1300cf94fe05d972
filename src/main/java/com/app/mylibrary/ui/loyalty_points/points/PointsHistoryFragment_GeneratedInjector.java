/*
 * Hilt entry point in the fragment component; calling injectPointsHistoryFragment with a
 * PointsHistoryFragment fills in that fragment's injected members.
 */
package com.app.mylibrary.ui.loyalty_points.points;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PointsHistoryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PointsHistoryFragment_GeneratedInjector {
  void injectPointsHistoryFragment(PointsHistoryFragment pointsHistoryFragment);
}
