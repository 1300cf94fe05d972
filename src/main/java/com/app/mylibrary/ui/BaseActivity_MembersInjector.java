/*
 * Assigns BaseActivity's merchantRepository field from a provider. injectMembers gets one instance
 * from the provider for each call. It passes that instance to the static injectMerchantRepository,
 * which only assigns it.
 */
package com.app.mylibrary.ui;

import com.app.mylibrary.ui.common.MerchantRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<MerchantRepository> merchantRepositoryProvider;

  public BaseActivity_MembersInjector(Provider<MerchantRepository> merchantRepositoryProvider) {
    this.merchantRepositoryProvider = merchantRepositoryProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<MerchantRepository> merchantRepositoryProvider) {
    return new BaseActivity_MembersInjector(merchantRepositoryProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectMerchantRepository(instance, merchantRepositoryProvider.get());
  }

  public static void injectMerchantRepository(BaseActivity instance,
      MerchantRepository merchantRepository) {
    // A direct field write, so the property must stay non-private and lateinit for this to compile
    // and work.
    instance.merchantRepository = merchantRepository;
  }
}
