/*
 * Supplies PaymentRepository objects through Dagger's Factory interface: get resolves an ApiHelper
 * from the held provider and hands it to newInstance, which runs the constructor.
 */
package com.app.mylibrary.ui.payment_module.payment_frag;

import com.app.mylibrary.network.ApiHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentRepository_Factory implements Factory<PaymentRepository> {
  private final Provider<ApiHelper> apiHelperProvider;

  public PaymentRepository_Factory(Provider<ApiHelper> apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public PaymentRepository get() {
    // Each call resolves the provider again and builds a new PaymentRepository, because this
    // factory keeps no instance of its own.
    return newInstance(apiHelperProvider.get());
  }

  public static PaymentRepository_Factory create(Provider<ApiHelper> apiHelperProvider) {
    return new PaymentRepository_Factory(apiHelperProvider);
  }

  public static PaymentRepository newInstance(ApiHelper apiHelper) {
    return new PaymentRepository(apiHelper);
  }
}
