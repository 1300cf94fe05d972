/*
 * Supplies CardPaymentViewModel_AssistedFactory to Dagger. It keeps four providers, and get()
 * passes the Provider objects themselves to the assisted factory's constructor. As a result, no
 * context or repository is resolved until that factory's create() runs. The static create() lets
 * other Dagger code wrap the four providers in this factory, while newInstance() builds the
 * assisted factory directly.
 */
package com.app.mylibrary.ui.payment_module.card_payment_frag;

import android.content.Context;

import com.app.mylibrary.ui.common.FinancialTrxRepository;
import com.app.mylibrary.ui.common.MerchantRepository;
import com.app.mylibrary.ui.payment_module.payment_frag.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardPaymentViewModel_AssistedFactory_Factory implements Factory<CardPaymentViewModel_AssistedFactory> {
  private final Provider<Context> mContextProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<MerchantRepository> merchantRepositoryProvider;

  private final Provider<FinancialTrxRepository> financialTrxRepositoryProvider;

  public CardPaymentViewModel_AssistedFactory_Factory(Provider<Context> mContextProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<MerchantRepository> merchantRepositoryProvider,
      Provider<FinancialTrxRepository> financialTrxRepositoryProvider) {
    this.mContextProvider = mContextProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.merchantRepositoryProvider = merchantRepositoryProvider;
    this.financialTrxRepositoryProvider = financialTrxRepositoryProvider;
  }

  @Override
  public CardPaymentViewModel_AssistedFactory get() {
    // Providers are forwarded in the order the assisted factory's constructor declares them, and
    // each call builds a new assisted factory.
    return newInstance(mContextProvider, paymentRepositoryProvider, merchantRepositoryProvider, financialTrxRepositoryProvider);
  }

  /**
   * Wraps the four providers in a new instance of this factory, keeping the same argument order as
   * the constructor.
   */
  public static CardPaymentViewModel_AssistedFactory_Factory create(
      Provider<Context> mContextProvider, Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<MerchantRepository> merchantRepositoryProvider,
      Provider<FinancialTrxRepository> financialTrxRepositoryProvider) {
    return new CardPaymentViewModel_AssistedFactory_Factory(mContextProvider, paymentRepositoryProvider, merchantRepositoryProvider, financialTrxRepositoryProvider);
  }

  /**
   * Builds the assisted factory from providers without going through an instance of this class.
   */
  public static CardPaymentViewModel_AssistedFactory newInstance(Provider<Context> mContext,
      Provider<PaymentRepository> paymentRepository,
      Provider<MerchantRepository> merchantRepository,
      Provider<FinancialTrxRepository> financialTrxRepository) {
    return new CardPaymentViewModel_AssistedFactory(mContext, paymentRepository, merchantRepository, financialTrxRepository);
  }
}
