/*
 * Creates InstallmentsRepository objects for Dagger; every get() asks the stored provider for an
 * ApiHelper and constructs a fresh repository from it.
 */
package com.app.mylibrary.ui.common;

import com.app.mylibrary.network.ApiHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstallmentsRepository_Factory implements Factory<InstallmentsRepository> {
  private final Provider<ApiHelper> apiHelperProvider;

  public InstallmentsRepository_Factory(Provider<ApiHelper> apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public InstallmentsRepository get() {
    // Whether successive repositories share one ApiHelper depends on how the provider's binding is
    // scoped, not on this factory.
    return newInstance(apiHelperProvider.get());
  }

  public static InstallmentsRepository_Factory create(Provider<ApiHelper> apiHelperProvider) {
    return new InstallmentsRepository_Factory(apiHelperProvider);
  }

  /**
   * Static entry that builds the repository from an ApiHelper the caller supplies, bypassing the
   * provider.
   */
  public static InstallmentsRepository newInstance(ApiHelper apiHelper) {
    return new InstallmentsRepository(apiHelper);
  }
}
