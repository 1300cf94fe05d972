/*
 * Puts CartViewModel's assisted factory into the Hilt string-keyed map of ViewModel factories in
 * the activity-retained component.
 */
package com.app.mylibrary.ui.cart_module.cart_frag;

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
        topLevelClass = CartViewModel.class
)
@Module
@InstallIn({ActivityRetainedComponent.class})
public interface CartViewModel_HiltModule {
    // The key must be CartViewModel's fully qualified class name, or this factory is not found
    // under it.
    @Binds
    @IntoMap
    @StringKey("com.app.mylibrary.ui.cart_module.cart_frag.CartViewModel")
    ViewModelAssistedFactory<? extends ViewModel> bind(CartViewModel_AssistedFactory factory);
}
