/*
 * Dagger factory for LoginViewModel_AssistedFactory. Unlike the repository factory, get passes the
 * LoginRepository provider itself rather than a resolved repository, so building the assisted
 * factory creates no repository.
 */
package com.app.mylibrary.ui.login_frag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_AssistedFactory_Factory implements Factory<LoginViewModel_AssistedFactory> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  public LoginViewModel_AssistedFactory_Factory(Provider<LoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public LoginViewModel_AssistedFactory get() {
    // The provider is handed on unresolved; calling get on it here would tie one repository
    // instance to each assisted factory.
    return newInstance(loginRepositoryProvider);
  }

  public static LoginViewModel_AssistedFactory_Factory create(
      Provider<LoginRepository> loginRepositoryProvider) {
    return new LoginViewModel_AssistedFactory_Factory(loginRepositoryProvider);
  }

  public static LoginViewModel_AssistedFactory newInstance(
      Provider<LoginRepository> loginRepository) {
    return new LoginViewModel_AssistedFactory(loginRepository);
  }
}
