/*
 * Builds SavedAddressesRepository instances for Dagger from a Context and an ApiHelper. Both
 * providers are stored at construction, and every get call asks each of them for a value and
 * passes the pair to newInstance, which runs the repository constructor directly.
 */
package com.app.mylibrary.ui.address_module.saved_addresses;

import android.content.Context;

import com.app.mylibrary.network.ApiHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavedAddressesRepository_Factory implements Factory<SavedAddressesRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiHelper> apiHelperProvider;

  public SavedAddressesRepository_Factory(Provider<Context> contextProvider,
      Provider<ApiHelper> apiHelperProvider) {
    this.contextProvider = contextProvider;
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public SavedAddressesRepository get() {
    // The context provider is queried before the ApiHelper provider, and each call yields a new
    // repository object.
    return newInstance(contextProvider.get(), apiHelperProvider.get());
  }

  public static SavedAddressesRepository_Factory create(Provider<Context> contextProvider,
      Provider<ApiHelper> apiHelperProvider) {
    return new SavedAddressesRepository_Factory(contextProvider, apiHelperProvider);
  }

  public static SavedAddressesRepository newInstance(Context context, ApiHelper apiHelper) {
    return new SavedAddressesRepository(context, apiHelper);
  }
}
