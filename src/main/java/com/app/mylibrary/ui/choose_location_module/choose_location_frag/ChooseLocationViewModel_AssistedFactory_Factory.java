/*
 * Supplies ChooseLocationViewModel_AssistedFactory objects to Dagger: create() hands out one
 * shared instance of this class, and its get() builds a new assisted factory on every call.
 */
package com.app.mylibrary.ui.choose_location_module.choose_location_frag;

import dagger.internal.Factory;

public final class ChooseLocationViewModel_AssistedFactory_Factory implements Factory<ChooseLocationViewModel_AssistedFactory> {
  @Override
  public ChooseLocationViewModel_AssistedFactory get() {
    return newInstance();
  }

  public static ChooseLocationViewModel_AssistedFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static path for callers that construct the assisted factory directly, without going through a
   * Dagger Factory.
   */
  public static ChooseLocationViewModel_AssistedFactory newInstance() {
    return new ChooseLocationViewModel_AssistedFactory();
  }

  /**
   * Lazy holder idiom: INSTANCE is built the first time create() touches this class, and JVM class
   * initialisation runs that only once, even across threads.
   */
  @SuppressWarnings("ModifiedButNotUsed")
  private static final class InstanceHolder {
    private static final ChooseLocationViewModel_AssistedFactory_Factory INSTANCE = new ChooseLocationViewModel_AssistedFactory_Factory();
  }
}
