/*
 * Dagger factory for LoyaltyViewModel_AssistedFactory, holding one LoyaltyRepository provider. The
 * provider is passed along unresolved, so no repository is built when the assisted factory is
 * made.
 */
package com.app.mylibrary.ui.loyalty_points.loyality;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyViewModel_AssistedFactory_Factory implements Factory<LoyaltyViewModel_AssistedFactory> {
  private final Provider<LoyaltyRepository> loyaltyRepositoryProvider;

  public LoyaltyViewModel_AssistedFactory_Factory(
      Provider<LoyaltyRepository> loyaltyRepositoryProvider) {
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
  }

  @Override
  public LoyaltyViewModel_AssistedFactory get() {
    // Passing the provider rather than its value leaves it to LoyaltyViewModel_AssistedFactory to
    // decide when, and how often, a LoyaltyRepository is obtained.
    return newInstance(loyaltyRepositoryProvider);
  }

  public static LoyaltyViewModel_AssistedFactory_Factory create(
      Provider<LoyaltyRepository> loyaltyRepositoryProvider) {
    return new LoyaltyViewModel_AssistedFactory_Factory(loyaltyRepositoryProvider);
  }

  public static LoyaltyViewModel_AssistedFactory newInstance(
      Provider<LoyaltyRepository> loyaltyRepository) {
    return new LoyaltyViewModel_AssistedFactory(loyaltyRepository);
  }
}
