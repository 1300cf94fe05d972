/*
 * Creates LoyaltyViewModel instances on request, resolving a LoyaltyRepository through its
 * provider whenever a new view model is needed.
 */
package com.app.mylibrary.ui.loyalty_points.loyality;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LoyaltyViewModel_AssistedFactory implements ViewModelAssistedFactory<LoyaltyViewModel> {
  private final Provider<LoyaltyRepository> loyaltyRepository;

  @Inject
  LoyaltyViewModel_AssistedFactory(Provider<LoyaltyRepository> loyaltyRepository) {
    this.loyaltyRepository = loyaltyRepository;
  }

  @NonNull
  @Override
  public LoyaltyViewModel create(SavedStateHandle arg0) {
    // The saved-state argument is ignored, and get() runs here so the repository is resolved per
    // view model rather than once at injection.
    return new LoyaltyViewModel(loyaltyRepository.get());
  }
}
