/*
 * Registers CardPaymentViewModel_AssistedFactory in Dagger's map of ViewModelAssistedFactory
 * bindings within the activity-retained component, using CardPaymentViewModel's fully qualified
 * class name as the key.
 */
package com.app.mylibrary.ui.payment_module.card_payment_frag;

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
    topLevelClass = CardPaymentViewModel.class
)
public interface CardPaymentViewModel_HiltModule {
  /**
   * The key repeats the ViewModel's package and class name, so renaming or moving
   * CardPaymentViewModel without updating this string detaches the binding from its class.
   */
  @Binds
  @IntoMap
  @StringKey("com.app.mylibrary.ui.payment_module.card_payment_frag.CardPaymentViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      CardPaymentViewModel_AssistedFactory factory);
}
