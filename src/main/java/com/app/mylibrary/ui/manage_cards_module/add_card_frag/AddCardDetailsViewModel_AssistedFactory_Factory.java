/*
 * Dagger factory for AddCardDetailsViewModel_AssistedFactory that holds a Context provider and an
 * AddCardDetailRepository provider. Get passes both providers rather than their values, so making
 * the assisted factory obtains neither a Context nor a repository.
 */
package com.app.mylibrary.ui.manage_cards_module.add_card_frag;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddCardDetailsViewModel_AssistedFactory_Factory implements Factory<AddCardDetailsViewModel_AssistedFactory> {
  private final Provider<Context> mContextProvider;

  private final Provider<AddCardDetailRepository> addCardDetailRepositoryProvider;

  public AddCardDetailsViewModel_AssistedFactory_Factory(Provider<Context> mContextProvider,
      Provider<AddCardDetailRepository> addCardDetailRepositoryProvider) {
    this.mContextProvider = mContextProvider;
    this.addCardDetailRepositoryProvider = addCardDetailRepositoryProvider;
  }

  @Override
  public AddCardDetailsViewModel_AssistedFactory get() {
    // Order matters: the Context provider goes first and the repository provider second, the same
    // order newInstance uses for the constructor call.
    return newInstance(mContextProvider, addCardDetailRepositoryProvider);
  }

  public static AddCardDetailsViewModel_AssistedFactory_Factory create(
      Provider<Context> mContextProvider,
      Provider<AddCardDetailRepository> addCardDetailRepositoryProvider) {
    return new AddCardDetailsViewModel_AssistedFactory_Factory(mContextProvider, addCardDetailRepositoryProvider);
  }

  /**
   * Static path for callers that already hold both providers, skipping creation of this factory.
   */
  public static AddCardDetailsViewModel_AssistedFactory newInstance(
      Provider<Context> mContext,
      Provider<AddCardDetailRepository> addCardDetailRepository) {
    return new AddCardDetailsViewModel_AssistedFactory(mContext, addCardDetailRepository);
  }
}
