/*
 * Creates BaseViewModel objects for Hilt's view model lookup; BaseViewModel takes no arguments, so
 * the SavedStateHandle given to create is ignored.
 */
package com.app.mylibrary.ui.common;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;

public final class BaseViewModel_AssistedFactory implements ViewModelAssistedFactory<BaseViewModel> {
  @Inject
  BaseViewModel_AssistedFactory() {
  }

  @NonNull
  @Override
  public BaseViewModel create(SavedStateHandle arg0) {
    return new BaseViewModel();
  }
}
