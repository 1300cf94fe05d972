/*
 * Supplies BaseViewModel_AssistedFactory instances; get creates a new one on every call, while the
 * factory itself exists once.
 */
package com.app.mylibrary.ui.common;

import dagger.internal.Factory;

public final class BaseViewModel_AssistedFactory_Factory implements Factory<BaseViewModel_AssistedFactory> {
  @Override
  public BaseViewModel_AssistedFactory get() {
    return newInstance();
  }

  public static BaseViewModel_AssistedFactory_Factory create() {
    // This returns the single instance held by InstanceHolder, which the JVM creates when the
    // holder is first used.
    return InstanceHolder.INSTANCE;
  }

  public static BaseViewModel_AssistedFactory newInstance() {
    return new BaseViewModel_AssistedFactory();
  }

  @SuppressWarnings("ModifiedButNotUsed")
  private static final class InstanceHolder {
    private static final BaseViewModel_AssistedFactory_Factory INSTANCE = new BaseViewModel_AssistedFactory_Factory();
  }
}
