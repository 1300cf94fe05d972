/*
 * Exposes a Hilt entry point on the fragment component, through which ChooseLocationFragment gets
 * its injectable fields filled when Hilt attaches it.
 */
package com.app.mylibrary.ui.choose_location_module.choose_location_frag;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChooseLocationFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChooseLocationFragment_GeneratedInjector {
  /**
   * Fills the given fragment's injectable members from the bindings visible in the fragment
   * component.
   */
  void injectChooseLocationFragment(ChooseLocationFragment chooseLocationFragment);
}
