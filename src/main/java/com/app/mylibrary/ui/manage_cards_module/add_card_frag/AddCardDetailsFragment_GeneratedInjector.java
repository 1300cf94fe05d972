/*
 * Hilt entry point in the fragment component; calling injectAddCardDetailsFragment with an
 * AddCardDetailsFragment fills in that fragment's injected members.
 */
package com.app.mylibrary.ui.manage_cards_module.add_card_frag;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AddCardDetailsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AddCardDetailsFragment_GeneratedInjector {
  void injectAddCardDetailsFragment(AddCardDetailsFragment addCardDetailsFragment);
}
