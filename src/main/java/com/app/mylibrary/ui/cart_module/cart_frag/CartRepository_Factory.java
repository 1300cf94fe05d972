/*
 * Produces CartRepository instances for Dagger, resolving a Context and an ApiHelper from the
 * providers passed at construction. The create method and the constructor only store the
 * providers, so no dependency is resolved until get runs.
 */
package com.app.mylibrary.ui.cart_module.cart_frag;

import android.content.Context;

import com.app.mylibrary.network.ApiHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartRepository_Factory implements Factory<CartRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiHelper> apiHelperProvider;

  public CartRepository_Factory(Provider<Context> contextProvider,
      Provider<ApiHelper> apiHelperProvider) {
    this.contextProvider = contextProvider;
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public CartRepository get() {
    // Resolves both providers on every call, so each returned CartRepository is a separate object
    // built by newInstance.
    return newInstance(contextProvider.get(), apiHelperProvider.get());
  }

  public static CartRepository_Factory create(Provider<Context> contextProvider,
      Provider<ApiHelper> apiHelperProvider) {
    return new CartRepository_Factory(contextProvider, apiHelperProvider);
  }

  public static CartRepository newInstance(Context context, ApiHelper apiHelper) {
    return new CartRepository(context, apiHelper);
  }
}
