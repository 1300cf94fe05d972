/*
 * Builds AddAddressViewModel from three injected providers: the application context, an
 * AddressRepository and a ShippingRepository. Each create call takes a fresh value from each
 * provider. The SavedStateHandle it is given is not passed to the view model.
 */
package com.app.mylibrary.ui.address_module.add_address;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.app.mylibrary.ui.common.ShippingRepository;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Provider;

public final class AddAddressViewModel_AssistedFactory implements ViewModelAssistedFactory<AddAddressViewModel> {
  /**
   * The qualifier makes this the application context, which outlives any single activity.
   */
  private final Provider<Context> context;

  private final Provider<AddressRepository> addressRepository;

  private final Provider<ShippingRepository> shippingRepository;

  @Inject
  AddAddressViewModel_AssistedFactory(@ApplicationContext Provider<Context> context,
      Provider<AddressRepository> addressRepository,
      Provider<ShippingRepository> shippingRepository) {
    this.context = context;
    this.addressRepository = addressRepository;
    this.shippingRepository = shippingRepository;
  }

  @NonNull
  @Override
  public AddAddressViewModel create(SavedStateHandle arg0) {
    // The arguments follow the view model's constructor order: context, address repository,
    // shipping repository.
    return new AddAddressViewModel(context.get(), addressRepository.get(), shippingRepository.get());
  }
}
