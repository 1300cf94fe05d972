/*
 * Registers the AddCardDetailsViewModel factory in a string-keyed map of view model factories held
 * by the activity-retained component, which persists across configuration changes.
 */
package com.app.mylibrary.ui.manage_cards_module.add_card_frag;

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
    topLevelClass = AddCardDetailsViewModel.class
)
public interface AddCardDetailsViewModel_HiltModule {
  /**
   * Adds the factory to the multibound map under the view model's fully qualified class name, so
   * the key string must stay in step with that class's package and name.
   */
  @Binds
  @IntoMap
  @StringKey("com.app.mylibrary.ui.manage_cards_module.add_card_frag.AddCardDetailsViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(AddCardDetailsViewModel_AssistedFactory factory);
}
