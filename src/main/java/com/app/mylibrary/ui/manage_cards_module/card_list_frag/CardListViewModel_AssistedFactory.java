/*
 * Lets Hilt's ViewModel support create CardListViewModel: the repository provider is injected
 * once, and create() resolves a repository from it at that moment and passes it to the ViewModel
 * constructor.
 */
package com.app.mylibrary.ui.manage_cards_module.card_list_frag;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class CardListViewModel_AssistedFactory implements ViewModelAssistedFactory<CardListViewModel> {
  private final Provider<CardListRepository> cardListRepository;

  @Inject
  CardListViewModel_AssistedFactory(Provider<CardListRepository> cardListRepository) {
    this.cardListRepository = cardListRepository;
  }

  @NonNull
  @Override
  public CardListViewModel create(SavedStateHandle handle) {
    // The repository is fetched only when a ViewModel is requested, so each new ViewModel gets
    // whatever instance the provider yields at that time.
    return new CardListViewModel(cardListRepository.get());
  }
}
