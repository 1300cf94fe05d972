/*
 * Builds UserRepository objects for Dagger from a Context and an ApiHelper, each taken from its
 * own provider on every get() call. Each call constructs a new repository, and the factory itself
 * holds no repository between calls.
 */
package com.app.mylibrary.ui.common;

import android.content.Context;

import com.app.mylibrary.network.ApiHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiHelper> apiHelperProvider;

  public UserRepository_Factory(Provider<Context> contextProvider,
      Provider<ApiHelper> apiHelperProvider) {
    this.contextProvider = contextProvider;
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public UserRepository get() {
    // Arguments are evaluated left to right, so the context provider is queried first; the order
    // must match the UserRepository constructor: Context first, then ApiHelper.
    return newInstance(contextProvider.get(), apiHelperProvider.get());
  }

  public static UserRepository_Factory create(Provider<Context> contextProvider,
      Provider<ApiHelper> apiHelperProvider) {
    return new UserRepository_Factory(contextProvider, apiHelperProvider);
  }

  /**
   * Static path for callers holding both dependencies already; it builds the repository without
   * touching any provider.
   */
  public static UserRepository newInstance(Context context, ApiHelper apiHelper) {
    return new UserRepository(context, apiHelper);
  }
}
