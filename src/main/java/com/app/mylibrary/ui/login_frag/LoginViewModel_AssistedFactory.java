/*
 * Creates LoginViewModel instances on demand, taking a LoginRepository from the dependency graph
 * at each creation.
 */
package com.app.mylibrary.ui.login_frag;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LoginViewModel_AssistedFactory implements ViewModelAssistedFactory<LoginViewModel> {
  private final Provider<LoginRepository> loginRepository;

  @Inject
  LoginViewModel_AssistedFactory(Provider<LoginRepository> loginRepository) {
    this.loginRepository = loginRepository;
  }

  @NonNull
  @Override
  public LoginViewModel create(SavedStateHandle arg0) {
    // The SavedStateHandle is unused; the repository is fetched only when a view model is built,
    // not when this factory is injected.
    return new LoginViewModel(loginRepository.get());
  }
}
