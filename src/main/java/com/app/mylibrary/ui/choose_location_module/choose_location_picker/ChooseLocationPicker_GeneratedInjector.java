/*
 * Declares the Hilt entry point on the fragment component that injects ChooseLocationPicker's
 * fields when Hilt attaches it.
 */
package com.app.mylibrary.ui.choose_location_module.choose_location_picker;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChooseLocationPicker.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChooseLocationPicker_GeneratedInjector {
  /**
   * Populates the picker's injectable members from the fragment component's bindings.
   */
  void injectChooseLocationPicker(ChooseLocationPicker chooseLocationPicker);
}
