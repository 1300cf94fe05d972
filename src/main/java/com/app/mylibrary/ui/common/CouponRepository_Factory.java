/*
 * Builds CouponRepository objects for Dagger, taking an ApiHelper from a provider each time get()
 * runs, so every call constructs a new repository around whatever ApiHelper the provider returns.
 */
package com.app.mylibrary.ui.common;

import com.app.mylibrary.network.ApiHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponRepository_Factory implements Factory<CouponRepository> {
  private final Provider<ApiHelper> apiHelperProvider;

  public CouponRepository_Factory(Provider<ApiHelper> apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public CouponRepository get() {
    return newInstance(apiHelperProvider.get());
  }

  public static CouponRepository_Factory create(Provider<ApiHelper> apiHelperProvider) {
    return new CouponRepository_Factory(apiHelperProvider);
  }

  /**
   * Skips the provider entirely; callers that already hold an ApiHelper get a repository built
   * from it directly.
   */
  public static CouponRepository newInstance(ApiHelper apiHelper) {
    return new CouponRepository(apiHelper);
  }
}
