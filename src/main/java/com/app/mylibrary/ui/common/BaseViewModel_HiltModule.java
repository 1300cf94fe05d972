/*
 * Puts BaseViewModel_AssistedFactory into the string-keyed map of view model assisted factories in
 * ActivityRetainedComponent, so Hilt can construct BaseViewModel by class name.
 */
package com.app.mylibrary.ui.common;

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
    topLevelClass = BaseViewModel.class
)
public interface BaseViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.app.mylibrary.ui.common.BaseViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(BaseViewModel_AssistedFactory factory);
}
