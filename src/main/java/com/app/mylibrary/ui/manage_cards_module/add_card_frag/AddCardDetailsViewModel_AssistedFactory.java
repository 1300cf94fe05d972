/*
 * Builds AddCardDetailsViewModel instances from two providers, the application-wide Context and an
 * AddCardDetailRepository, and resolves both only when create is called.
 */
package com.app.mylibrary.ui.manage_cards_module.add_card_frag;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Provider;

public final class AddCardDetailsViewModel_AssistedFactory implements ViewModelAssistedFactory<AddCardDetailsViewModel> {
  private final Provider<Context> mContext;

  private final Provider<AddCardDetailRepository> addCardDetailRepository;

  @Inject
  AddCardDetailsViewModel_AssistedFactory(@ApplicationContext Provider<Context> mContext,
      Provider<AddCardDetailRepository> addCardDetailRepository) {
    this.mContext = mContext;
    this.addCardDetailRepository = addCardDetailRepository;
  }

  @NonNull
  @Override
  public AddCardDetailsViewModel create(SavedStateHandle arg0) {
    // Both providers are read at this point, in argument order, and the SavedStateHandle is not
    // passed on.
    return new AddCardDetailsViewModel(mContext.get(), addCardDetailRepository.get());
  }
}
