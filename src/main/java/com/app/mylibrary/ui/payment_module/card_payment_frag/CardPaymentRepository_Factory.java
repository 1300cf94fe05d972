/*
 * Builds CardPaymentRepository instances for Dagger: the factory keeps an ApiHelper provider, and
 * every get() call asks that provider for an ApiHelper and passes it to the repository constructor
 * through newInstance.
 */
package com.app.mylibrary.ui.payment_module.card_payment_frag;

import com.app.mylibrary.network.ApiHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardPaymentRepository_Factory implements Factory<CardPaymentRepository> {
  private final Provider<ApiHelper> apiHelperProvider;

  public CardPaymentRepository_Factory(Provider<ApiHelper> apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public CardPaymentRepository get() {
    return newInstance(apiHelperProvider.get());
  }

  public static CardPaymentRepository_Factory create(Provider<ApiHelper> apiHelperProvider) {
    return new CardPaymentRepository_Factory(apiHelperProvider);
  }

  /**
   * Static route that builds a repository from an ApiHelper already at hand, without a provider or
   * a factory instance.
   */
  public static CardPaymentRepository newInstance(ApiHelper apiHelper) {
    return new CardPaymentRepository(apiHelper);
  }
}
