/*
 * Dagger factory that builds an AddCardDetailRepository from the ApiHelper provider. Each get asks
 * that provider for a value and hands it to newInstance, so this factory keeps no instance of its
 * own.
 */
package com.app.mylibrary.ui.manage_cards_module.add_card_frag;

import com.app.mylibrary.network.ApiHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddCardDetailRepository_Factory implements Factory<AddCardDetailRepository> {
  private final Provider<ApiHelper> apiHelperProvider;

  public AddCardDetailRepository_Factory(Provider<ApiHelper> apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public AddCardDetailRepository get() {
    // The ApiHelper is resolved here, on every call, rather than when the factory is created.
    return newInstance(apiHelperProvider.get());
  }

  public static AddCardDetailRepository_Factory create(Provider<ApiHelper> apiHelperProvider) {
    return new AddCardDetailRepository_Factory(apiHelperProvider);
  }

  public static AddCardDetailRepository newInstance(ApiHelper apiHelper) {
    return new AddCardDetailRepository(apiHelper);
  }
}
