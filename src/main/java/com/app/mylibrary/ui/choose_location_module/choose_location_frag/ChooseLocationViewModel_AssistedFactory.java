/*
 * Builds ChooseLocationViewModel objects when Hilt's view model lookup asks for one, and needs no
 * dependencies of its own.
 */
package com.app.mylibrary.ui.choose_location_module.choose_location_frag;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;

public final class ChooseLocationViewModel_AssistedFactory implements ViewModelAssistedFactory<ChooseLocationViewModel> {
  @Inject
  ChooseLocationViewModel_AssistedFactory() {
  }

  @NonNull
  @Override
  public ChooseLocationViewModel create(SavedStateHandle arg0) {
    // The view model's constructor takes no arguments, so the SavedStateHandle is not passed on,
    // and each call yields a new instance.
    return new ChooseLocationViewModel();
  }
}
