/*
 * Puts the assisted factory for MyAddressBookViewModel into a Hilt map of ViewModel factories
 * keyed by string, held in the activity-retained component.
 */
package com.app.mylibrary.ui.address_module.myaddressbook;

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
        topLevelClass = MyAddressBookViewModel.class
)
@Module
@InstallIn({ActivityRetainedComponent.class})
public interface MyAddressBookViewModel_HiltModule {
    // The key is the ViewModel's fully qualified class name, joined from two literals; this
    // factory is found under that name.
    @Binds
    @IntoMap
    @StringKey("com.app.mylibrary.ui.address_module" +
            ".myaddressbook.MyAddressBookViewModel")
    ViewModelAssistedFactory<? extends ViewModel> bind(
            MyAddressBookViewModel_AssistedFactory factory);
}
