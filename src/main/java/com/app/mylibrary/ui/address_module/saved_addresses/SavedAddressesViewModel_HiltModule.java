/*
 * Puts SavedAddressesViewModel's assisted factory into the Hilt string-keyed map of ViewModel
 * factories, held in the activity-retained component so it outlives configuration changes.
 */
package com.app.mylibrary.ui.address_module.saved_addresses;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@OriginatingElement(
        topLevelClass = SavedAddressesViewModel.class
)
@Module
@InstallIn({ActivityRetainedComponent.class})
public interface SavedAddressesViewModel_HiltModule {
    // The key is the ViewModel's fully qualified class name, and this factory is found under that
    // name.
    @Binds
    @IntoMap
    @StringKey(
            "com.app.mylibrary.ui.address_module.saved_addresses.SavedAddressesViewModel")
    ViewModelAssistedFactory<? extends ViewModel> bind(
            SavedAddressesViewModel_AssistedFactory factory);
}
