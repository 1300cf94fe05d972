/*
 * Builds PaymentViewModel_AssistedFactory objects by handing them eight providers: the application
 * Context, the payment repository and six shared repositories. Unlike a plain factory, get never
 * resolves any of these providers; it passes the Provider objects themselves to the assisted
 * factory's constructor. No repository is therefore created when the assisted factory is made;
 * each is created only if and when the assisted factory calls get on its provider. create and the
 * public constructor do the same thing, and get can be called any number of times, each time
 * yielding a new assisted factory over the same providers.
 */
package com.app.mylibrary.ui.payment_module.payment_frag;

import android.content.Context;

import com.app.mylibrary.ui.common.CouponRepository;
import com.app.mylibrary.ui.common.FinancialTrxRepository;
import com.app.mylibrary.ui.common.InstallmentsRepository;
import com.app.mylibrary.ui.common.MerchantRepository;
import com.app.mylibrary.ui.common.ShippingRepository;
import com.app.mylibrary.ui.manage_cards_module.card_list_frag.CardListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentViewModel_AssistedFactory_Factory implements Factory<PaymentViewModel_AssistedFactory> {
  /**
   * Kept as a provider rather than a Context so that the lookup waits until the assisted factory
   * needs it.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<MerchantRepository> merchantRepositoryProvider;

  private final Provider<ShippingRepository> shippingRepositoryProvider;

  private final Provider<FinancialTrxRepository> financialTrxRepositoryProvider;

  private final Provider<CouponRepository> couponRepositoryProvider;

  private final Provider<InstallmentsRepository> installmentsRepositoryProvider;

  private final Provider<CardListRepository> cardListRepositoryProvider;

  /**
   * Stores each provider unchanged; none is called here, so building this factory has no side
   * effects on the dependency graph.
   */
  public PaymentViewModel_AssistedFactory_Factory(
      Provider<Context> applicationContextProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<MerchantRepository> merchantRepositoryProvider,
      Provider<ShippingRepository> shippingRepositoryProvider,
      Provider<FinancialTrxRepository> financialTrxRepositoryProvider,
      Provider<CouponRepository> couponRepositoryProvider,
      Provider<InstallmentsRepository> installmentsRepositoryProvider,
      Provider<CardListRepository> cardListRepositoryProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.merchantRepositoryProvider = merchantRepositoryProvider;
    this.shippingRepositoryProvider = shippingRepositoryProvider;
    this.financialTrxRepositoryProvider = financialTrxRepositoryProvider;
    this.couponRepositoryProvider = couponRepositoryProvider;
    this.installmentsRepositoryProvider = installmentsRepositoryProvider;
    this.cardListRepositoryProvider = cardListRepositoryProvider;
  }

  @Override
  public PaymentViewModel_AssistedFactory get() {
    // Passes the fields, not their get results, so every assisted factory returned shares these
    // same eight provider instances.
    return newInstance(applicationContextProvider, paymentRepositoryProvider, merchantRepositoryProvider, shippingRepositoryProvider, financialTrxRepositoryProvider, couponRepositoryProvider, installmentsRepositoryProvider, cardListRepositoryProvider);
  }

  /**
   * Static entry point that does no more than call the constructor, keeping the argument order the
   * same.
   */
  public static PaymentViewModel_AssistedFactory_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<MerchantRepository> merchantRepositoryProvider,
      Provider<ShippingRepository> shippingRepositoryProvider,
      Provider<FinancialTrxRepository> financialTrxRepositoryProvider,
      Provider<CouponRepository> couponRepositoryProvider,
      Provider<InstallmentsRepository> installmentsRepositoryProvider,
      Provider<CardListRepository> cardListRepositoryProvider) {
    return new PaymentViewModel_AssistedFactory_Factory(applicationContextProvider, paymentRepositoryProvider, merchantRepositoryProvider, shippingRepositoryProvider, financialTrxRepositoryProvider, couponRepositoryProvider, installmentsRepositoryProvider, cardListRepositoryProvider);
  }

  /**
   * Takes Provider parameters rather than resolved values, which matches how get calls it; a
   * caller holding plain objects must wrap them in providers first.
   */
  public static PaymentViewModel_AssistedFactory newInstance(
      Provider<Context> applicationContext, Provider<PaymentRepository> paymentRepository,
      Provider<MerchantRepository> merchantRepository,
      Provider<ShippingRepository> shippingRepository,
      Provider<FinancialTrxRepository> financialTrxRepository,
      Provider<CouponRepository> couponRepository,
      Provider<InstallmentsRepository> installmentsRepository,
      Provider<CardListRepository> cardListRepository) {
    // Argument order follows the parameter list exactly; since each parameter has a distinct type,
    // a swap would fail to compile rather than misroute a dependency.
    return new PaymentViewModel_AssistedFactory(applicationContext, paymentRepository, merchantRepository, shippingRepository, financialTrxRepository, couponRepository, installmentsRepository, cardListRepository);
  }
}
