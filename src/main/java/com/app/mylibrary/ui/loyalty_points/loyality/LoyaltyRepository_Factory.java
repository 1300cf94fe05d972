/*
 * Dagger factory that builds a LoyaltyRepository from its single ApiHelper dependency. Each get
 * asks the provider for an ApiHelper and passes it to newInstance, while create and newInstance
 * let callers build the factory or the repository directly.
 */
package com.app.mylibrary.ui.loyalty_points.loyality;

import com.app.mylibrary.network.ApiHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyRepository_Factory implements Factory<LoyaltyRepository> {
  private final Provider<ApiHelper> apiHelperProvider;

  public LoyaltyRepository_Factory(Provider<ApiHelper> apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public LoyaltyRepository get() {
    return newInstance(apiHelperProvider.get());
  }

  public static LoyaltyRepository_Factory create(Provider<ApiHelper> apiHelperProvider) {
    return new LoyaltyRepository_Factory(apiHelperProvider);
  }

  public static LoyaltyRepository newInstance(ApiHelper apiHelper) {
    return new LoyaltyRepository(apiHelper);
  }
}
