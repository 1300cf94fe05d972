/*
 * Creates CardPaymentViewModel for Hilt's ViewModel support. Four providers are injected once: the
 * application context, plus the payment, merchant and financial-transaction repositories. Each
 * call to create() resolves all four at that moment and passes them to the ViewModel constructor.
 */
package com.app.mylibrary.ui.payment_module.card_payment_frag;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.app.mylibrary.ui.common.FinancialTrxRepository;
import com.app.mylibrary.ui.common.MerchantRepository;
import com.app.mylibrary.ui.payment_module.payment_frag.PaymentRepository;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Provider;

public final class CardPaymentViewModel_AssistedFactory implements ViewModelAssistedFactory<CardPaymentViewModel> {
  private final Provider<Context> mContext;

  private final Provider<PaymentRepository> paymentRepository;

  private final Provider<MerchantRepository> merchantRepository;

  private final Provider<FinancialTrxRepository> financialTrxRepository;

  @Inject
  CardPaymentViewModel_AssistedFactory(@ApplicationContext Provider<Context> mContext,
      Provider<PaymentRepository> paymentRepository,
      Provider<MerchantRepository> merchantRepository,
      Provider<FinancialTrxRepository> financialTrxRepository) {
    this.mContext = mContext;
    this.paymentRepository = paymentRepository;
    this.merchantRepository = merchantRepository;
    this.financialTrxRepository = financialTrxRepository;
  }

  @NonNull
  @Override
  public CardPaymentViewModel create(SavedStateHandle handle) {
    // Arguments must follow the CardPaymentViewModel constructor order: context, then the payment,
    // merchant and financial-transaction repositories.
    return new CardPaymentViewModel(mContext.get(), paymentRepository.get(), merchantRepository.get(), financialTrxRepository.get());
  }
}
