/*
 * Hilt module, installed in the activity-retained component, that adds
 * LoyaltyViewModel_AssistedFactory to a string-keyed map of ViewModelAssistedFactory bindings.
 */
package com.app.mylibrary.ui.loyalty_points.loyality;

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
    topLevelClass = LoyaltyViewModel.class
)
public interface LoyaltyViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.app.mylibrary.ui.loyalty_points.loyality.LoyaltyViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(LoyaltyViewModel_AssistedFactory factory);
}
