/*
 * Produces FinancialTrxRepository objects for Dagger, fetching an ApiHelper from its provider at
 * each get() and wrapping it in a new repository, with nothing cached between calls.
 */
package com.app.mylibrary.ui.common;

import com.app.mylibrary.network.ApiHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FinancialTrxRepository_Factory implements Factory<FinancialTrxRepository> {
  /**
   * Keeping the provider rather than an ApiHelper defers fetching the dependency until get() runs,
   * not when the factory is made.
   */
  private final Provider<ApiHelper> apiHelperProvider;

  public FinancialTrxRepository_Factory(Provider<ApiHelper> apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public FinancialTrxRepository get() {
    return newInstance(apiHelperProvider.get());
  }

  /**
   * Each call returns a new factory; no shared instance is kept here.
   */
  public static FinancialTrxRepository_Factory create(Provider<ApiHelper> apiHelperProvider) {
    return new FinancialTrxRepository_Factory(apiHelperProvider);
  }

  public static FinancialTrxRepository newInstance(ApiHelper apiHelper) {
    return new FinancialTrxRepository(apiHelper);
  }
}
