/*
 * Supplies CardListViewModel_AssistedFactory to Dagger by storing the repository provider and
 * handing that provider itself, not a resolved repository, to each assisted factory it builds.
 * Repository construction therefore waits until the assisted factory's create() runs.
 */
package com.app.mylibrary.ui.manage_cards_module.card_list_frag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardListViewModel_AssistedFactory_Factory implements Factory<CardListViewModel_AssistedFactory> {
  private final Provider<CardListRepository> cardListRepositoryProvider;

  public CardListViewModel_AssistedFactory_Factory(
      Provider<CardListRepository> cardListRepositoryProvider) {
    this.cardListRepositoryProvider = cardListRepositoryProvider;
  }

  @Override
  public CardListViewModel_AssistedFactory get() {
    // Forwards the Provider object unchanged, so no repository is built here.
    return newInstance(cardListRepositoryProvider);
  }

  public static CardListViewModel_AssistedFactory_Factory create(
      Provider<CardListRepository> cardListRepositoryProvider) {
    return new CardListViewModel_AssistedFactory_Factory(cardListRepositoryProvider);
  }

  /**
   * Builds the assisted factory straight from a provider, bypassing an instance of this class.
   */
  public static CardListViewModel_AssistedFactory newInstance(
      Provider<CardListRepository> cardListRepository) {
    return new CardListViewModel_AssistedFactory(cardListRepository);
  }
}
