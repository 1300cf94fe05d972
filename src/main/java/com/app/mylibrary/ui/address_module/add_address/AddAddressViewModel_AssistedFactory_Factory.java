/*
 * Produces AddAddressViewModel_AssistedFactory instances. It passes the three providers
 * themselves, not their values, so the context and repositories are only resolved when a view
 * model is created. create wraps the providers in this factory, and newInstance builds the
 * assisted factory from them. get creates a new assisted factory on every call.
 */
package com.app.mylibrary.ui.address_module.add_address;

import android.content.Context;

import com.app.mylibrary.ui.common.ShippingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddAddressViewModel_AssistedFactory_Factory implements Factory<AddAddressViewModel_AssistedFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<ShippingRepository> shippingRepositoryProvider;

  public AddAddressViewModel_AssistedFactory_Factory(Provider<Context> contextProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<ShippingRepository> shippingRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.shippingRepositoryProvider = shippingRepositoryProvider;
  }

  @Override
  public AddAddressViewModel_AssistedFactory get() {
    // This hands over providers, not instances, so nothing is fetched here; the values are fetched
    // later, inside the assisted factory's create.
    return newInstance(contextProvider, addressRepositoryProvider, shippingRepositoryProvider);
  }

  public static AddAddressViewModel_AssistedFactory_Factory create(
      Provider<Context> contextProvider, Provider<AddressRepository> addressRepositoryProvider,
      Provider<ShippingRepository> shippingRepositoryProvider) {
    return new AddAddressViewModel_AssistedFactory_Factory(contextProvider, addressRepositoryProvider, shippingRepositoryProvider);
  }

  /**
   * This static path lets callers build an assisted factory without first creating this factory.
   */
  public static AddAddressViewModel_AssistedFactory newInstance(Provider<Context> context,
      Provider<AddressRepository> addressRepository,
      Provider<ShippingRepository> shippingRepository) {
    return new AddAddressViewModel_AssistedFactory(context, addressRepository, shippingRepository);
  }
}
