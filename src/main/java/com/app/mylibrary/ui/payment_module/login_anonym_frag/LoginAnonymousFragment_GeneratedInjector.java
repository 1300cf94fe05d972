/*
 * Declares the Hilt entry point, installed in the fragment component, through which a
 * LoginAnonymousFragment receives its injected members.
 */
package com.app.mylibrary.ui.payment_module.login_anonym_frag;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LoginAnonymousFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LoginAnonymousFragment_GeneratedInjector {
  /**
   * Takes the fragment instance and fills in its injected members.
   */
  void injectLoginAnonymousFragment(LoginAnonymousFragment loginAnonymousFragment);
}
