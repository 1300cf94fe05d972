/*
 * Produces ShippingRepository objects for Dagger, pulling an ApiHelper from the provider at each
 * get() and constructing a new repository around it.
 */
package com.app.mylibrary.ui.common;

import com.app.mylibrary.network.ApiHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingRepository_Factory implements Factory<ShippingRepository> {
  private final Provider<ApiHelper> apiHelperProvider;

  public ShippingRepository_Factory(Provider<ApiHelper> apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public ShippingRepository get() {
    // The provider is queried per call, so a change in what it returns affects only repositories
    // built afterwards.
    return newInstance(apiHelperProvider.get());
  }

  public static ShippingRepository_Factory create(Provider<ApiHelper> apiHelperProvider) {
    return new ShippingRepository_Factory(apiHelperProvider);
  }

  /**
   * Direct construction path taking a ready ApiHelper, with no provider involved.
   */
  public static ShippingRepository newInstance(ApiHelper apiHelper) {
    return new ShippingRepository(apiHelper);
  }
}
