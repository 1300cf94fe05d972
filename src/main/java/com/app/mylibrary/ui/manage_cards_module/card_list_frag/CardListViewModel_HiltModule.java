/*
 * Registers CardListViewModel_AssistedFactory in Dagger's map of ViewModelAssistedFactory bindings
 * within the activity-retained component, under CardListViewModel's fully qualified class name as
 * the key.
 */
package com.app.mylibrary.ui.manage_cards_module.card_list_frag;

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
    topLevelClass = CardListViewModel.class
)
public interface CardListViewModel_HiltModule {
  /**
   * The key repeats the ViewModel's package and class name, so renaming or moving
   * CardListViewModel without updating this string detaches the binding from its class.
   */
  @Binds
  @IntoMap
  @StringKey("com.app.mylibrary.ui.manage_cards_module.card_list_frag.CardListViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      CardListViewModel_AssistedFactory factory);
}
