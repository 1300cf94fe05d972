/*
 * Binds AddAddressViewModel_AssistedFactory into a string-keyed map of view model assisted
 * factories in ActivityRetainedComponent. Hilt's view model factory looks up the entry for a
 * requested view model class in that map.
 */
package com.app.mylibrary.ui.address_module.add_address;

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
@InstallIn(
    ActivityRetainedComponent.class
)
@OriginatingElement(
    topLevelClass = AddAddressViewModel.class
)
public interface AddAddressViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.app.mylibrary.ui.address_module.add_address.AddAddressViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(AddAddressViewModel_AssistedFactory factory);
}
