/*
 * Declares the Hilt entry point, installed in the fragment component, through which a
 * CardPaymentFragment receives its injected members.
 */
package com.app.mylibrary.ui.payment_module.card_payment_frag;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CardPaymentFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CardPaymentFragment_GeneratedInjector {
  /**
   * Takes the fragment instance and fills in its injected members.
   */
  void injectCardPaymentFragment(CardPaymentFragment cardPaymentFragment);
}
