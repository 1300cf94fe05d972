/*
 * Builds CardListRepository instances for Dagger: the factory keeps an ApiHelper provider, and
 * every get() call asks that provider for an ApiHelper and passes it to the repository constructor
 * through newInstance.
 */
package com.app.mylibrary.ui.manage_cards_module.card_list_frag;

import com.app.mylibrary.network.ApiHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardListRepository_Factory implements Factory<CardListRepository> {
  private final Provider<ApiHelper> apiHelperProvider;

  public CardListRepository_Factory(Provider<ApiHelper> apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public CardListRepository get() {
    return newInstance(apiHelperProvider.get());
  }

  public static CardListRepository_Factory create(Provider<ApiHelper> apiHelperProvider) {
    return new CardListRepository_Factory(apiHelperProvider);
  }

  /**
   * Static route that builds a repository from an ApiHelper already at hand, without needing a
   * provider or a factory instance.
   */
  public static CardListRepository newInstance(ApiHelper apiHelper) {
    return new CardListRepository(apiHelper);
  }
}
