/*
 * Dagger factory that builds a LoginRepository from two providers, one for ApiHelper and one for
 * SharedPrefs. Each call to get asks both providers for a value and hands them to newInstance, and
 * the factory keeps no instance of its own, so reuse depends on the providers passed to create.
 */
package com.app.mylibrary.ui.login_frag;

import com.app.mylibrary.network.ApiHelper;
import com.app.mylibrary.utils.SharedPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<ApiHelper> apiHelperProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public LoginRepository_Factory(Provider<ApiHelper> apiHelperProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public LoginRepository get() {
    // Arguments follow the repository constructor's order: the api helper first, then the shared
    // prefs.
    return newInstance(apiHelperProvider.get(), sharedPrefsProvider.get());
  }

  public static LoginRepository_Factory create(Provider<ApiHelper> apiHelperProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new LoginRepository_Factory(apiHelperProvider, sharedPrefsProvider);
  }

  public static LoginRepository newInstance(ApiHelper apiHelper, SharedPrefs sharedPrefs) {
    return new LoginRepository(apiHelper, sharedPrefs);
  }
}
