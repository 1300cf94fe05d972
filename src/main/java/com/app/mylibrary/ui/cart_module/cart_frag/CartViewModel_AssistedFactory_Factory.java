/*
 * Hands Dagger CartViewModel_AssistedFactory objects wired to the CartRepository provider stored
 * at construction, without resolving a repository.
 */
package com.app.mylibrary.ui.cart_module.cart_frag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartViewModel_AssistedFactory_Factory implements Factory<CartViewModel_AssistedFactory> {
  private final Provider<CartRepository> cartRepositoryProvider;

  public CartViewModel_AssistedFactory_Factory(Provider<CartRepository> cartRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
  }

  @Override
  public CartViewModel_AssistedFactory get() {
    // Forwards the provider itself, not the result of calling get on it, so creating a factory
    // obtains no repository; each call still yields a new factory object.
    return newInstance(cartRepositoryProvider);
  }

  public static CartViewModel_AssistedFactory_Factory create(
      Provider<CartRepository> cartRepositoryProvider) {
    return new CartViewModel_AssistedFactory_Factory(cartRepositoryProvider);
  }

  public static CartViewModel_AssistedFactory newInstance(
      Provider<CartRepository> cartRepository) {
    return new CartViewModel_AssistedFactory(cartRepository);
  }
}
