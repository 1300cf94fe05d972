/*
 * Declares a Hilt entry point in the fragment component so Dagger can supply dependencies to
 * CardListFragment instances.
 */
package com.app.mylibrary.ui.manage_cards_module.card_list_frag;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CardListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CardListFragment_GeneratedInjector {
  /**
   * Calling this with a fragment has Dagger fill that fragment's injected members.
   */
  void injectCardListFragment(CardListFragment cardListFragment);
}
