/*
 * Supplies MyAddressBookViewModel_AssistedFactory objects to Dagger by handing each new factory
 * the AddressRepository provider itself, so no repository is built here. The create method and the
 * constructor only store the provider, get builds a fresh factory on every call, and newInstance
 * builds one without this Factory wrapper.
 */
package com.app.mylibrary.ui.address_module.myaddressbook;

import com.app.mylibrary.ui.address_module.add_address.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAddressBookViewModel_AssistedFactory_Factory implements Factory<MyAddressBookViewModel_AssistedFactory> {
  private final Provider<AddressRepository> addressRepositoryProvider;

  public MyAddressBookViewModel_AssistedFactory_Factory(
      Provider<AddressRepository> addressRepositoryProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
  }

  @Override
  public MyAddressBookViewModel_AssistedFactory get() {
    // Passes the Provider rather than calling get on it, leaving when and how often a repository
    // is obtained to the assisted factory.
    return newInstance(addressRepositoryProvider);
  }

  public static MyAddressBookViewModel_AssistedFactory_Factory create(
      Provider<AddressRepository> addressRepositoryProvider) {
    return new MyAddressBookViewModel_AssistedFactory_Factory(addressRepositoryProvider);
  }

  public static MyAddressBookViewModel_AssistedFactory newInstance(
      Provider<AddressRepository> addressRepository) {
    return new MyAddressBookViewModel_AssistedFactory(addressRepository);
  }
}
