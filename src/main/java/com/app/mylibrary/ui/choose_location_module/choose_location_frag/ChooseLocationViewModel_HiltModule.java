/*
 * Contributes ChooseLocationViewModel's assisted factory to a string-keyed multibound map of view
 * model factories, installed in the activity-retained component.
 */
package com.app.mylibrary.ui.choose_location_module.choose_location_frag;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ActivityRetainedComponent.class)
@OriginatingElement(
    topLevelClass = ChooseLocationViewModel.class
)
public interface ChooseLocationViewModel_HiltModule {
  /**
   * The key must equal the view model's fully qualified class name, the string the map is searched
   * by; renaming or moving the class without updating this key leaves the lookup empty.
   */
  @Binds
  @IntoMap
  @StringKey("com.app.mylibrary.ui.choose_location_module.choose_location_frag.ChooseLocationViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      ChooseLocationViewModel_AssistedFactory factory);
}
