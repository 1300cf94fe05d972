/*
 * Builds ChooseLocationPickerViewModel objects for Hilt's view model lookup, with no injected
 * dependencies of its own.
 */
package com.app.mylibrary.ui.choose_location_module.choose_location_picker;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;

public final class ChooseLocationPickerViewModel_AssistedFactory implements ViewModelAssistedFactory<ChooseLocationPickerViewModel> {
  @Inject
  ChooseLocationPickerViewModel_AssistedFactory() {
  }

  @NonNull
  @Override
  public ChooseLocationPickerViewModel create(SavedStateHandle arg0) {
    // The constructor takes no arguments, so the SavedStateHandle is not used, and every call
    // creates a separate view model instance.
    return new ChooseLocationPickerViewModel();
  }
}
