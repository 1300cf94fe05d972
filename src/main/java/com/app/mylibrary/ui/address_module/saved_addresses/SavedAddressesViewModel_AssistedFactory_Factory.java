/*
 * Gives Dagger SavedAddressesViewModel_AssistedFactory objects, each holding the
 * SavedAddressesRepository provider instead of a repository. Because the provider is forwarded
 * without calling get on it, building a factory here triggers no repository construction, and the
 * same provider stored at construction is shared by every factory this class returns.
 */
package com.app.mylibrary.ui.address_module.saved_addresses;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavedAddressesViewModel_AssistedFactory_Factory implements Factory<SavedAddressesViewModel_AssistedFactory> {
  private final Provider<SavedAddressesRepository> savedAddressesRepositoryProvider;

  public SavedAddressesViewModel_AssistedFactory_Factory(
      Provider<SavedAddressesRepository> savedAddressesRepositoryProvider) {
    this.savedAddressesRepositoryProvider = savedAddressesRepositoryProvider;
  }

  @Override
  public SavedAddressesViewModel_AssistedFactory get() {
    // Each call returns a new assisted factory object wrapping the one stored provider.
    return newInstance(savedAddressesRepositoryProvider);
  }

  public static SavedAddressesViewModel_AssistedFactory_Factory create(
      Provider<SavedAddressesRepository> savedAddressesRepositoryProvider) {
    return new SavedAddressesViewModel_AssistedFactory_Factory(savedAddressesRepositoryProvider);
  }

  public static SavedAddressesViewModel_AssistedFactory newInstance(
      Provider<SavedAddressesRepository> savedAddressesRepository) {
    return new SavedAddressesViewModel_AssistedFactory(savedAddressesRepository);
  }
}
