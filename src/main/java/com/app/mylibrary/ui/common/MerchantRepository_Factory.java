/*
 * Builds MerchantRepository objects for Dagger by asking the held provider for an ApiHelper on
 * each get() and passing it to a new repository.
 */
package com.app.mylibrary.ui.common;

import com.app.mylibrary.network.ApiHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MerchantRepository_Factory implements Factory<MerchantRepository> {
  private final Provider<ApiHelper> apiHelperProvider;

  public MerchantRepository_Factory(Provider<ApiHelper> apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public MerchantRepository get() {
    // A new repository is constructed on every call; any reuse has to come from a scope on the
    // binding that owns this factory.
    return newInstance(apiHelperProvider.get());
  }

  public static MerchantRepository_Factory create(Provider<ApiHelper> apiHelperProvider) {
    return new MerchantRepository_Factory(apiHelperProvider);
  }

  /**
   * Lets callers build a repository from their own ApiHelper, without a provider.
   */
  public static MerchantRepository newInstance(ApiHelper apiHelper) {
    return new MerchantRepository(apiHelper);
  }
}
