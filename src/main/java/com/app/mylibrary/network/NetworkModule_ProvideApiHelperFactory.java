/*
 * Factory for the ApiHelper binding: get takes an ApiHelperImpl from its provider and returns it
 * through NetworkModule.provideApiHelper. A null check throws the given message if the module
 * returns null. The same object is handed back as the interface type, with no wrapper.
 */
package com.app.mylibrary.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideApiHelperFactory implements Factory<ApiHelper> {
  private final NetworkModule module;
  private final Provider<ApiHelperImpl> apiHelperProvider;

  public NetworkModule_ProvideApiHelperFactory(NetworkModule module, Provider<ApiHelperImpl> apiHelperProvider) {
    this.module = module;
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public ApiHelper get() {
    return provideApiHelper(module, apiHelperProvider.get());
  }

  public static NetworkModule_ProvideApiHelperFactory create(NetworkModule module, Provider<ApiHelperImpl> apiHelperProvider) {
    return new NetworkModule_ProvideApiHelperFactory(module, apiHelperProvider);
  }

  public static ApiHelper provideApiHelper(NetworkModule instance, ApiHelperImpl apiHelper) {
    return Preconditions.checkNotNull(instance.provideApiHelper(apiHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
