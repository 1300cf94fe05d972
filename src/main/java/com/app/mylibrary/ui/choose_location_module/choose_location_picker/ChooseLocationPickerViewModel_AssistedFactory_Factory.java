/*
 * Supplies ChooseLocationPickerViewModel_AssistedFactory objects to Dagger: one shared instance of
 * this class comes from create(), and each get() on it makes a new assisted factory.
 */
package com.app.mylibrary.ui.choose_location_module.choose_location_picker;

import dagger.internal.Factory;

public final class ChooseLocationPickerViewModel_AssistedFactory_Factory implements Factory<ChooseLocationPickerViewModel_AssistedFactory> {
  @Override
  public ChooseLocationPickerViewModel_AssistedFactory get() {
    return newInstance();
  }

  public static ChooseLocationPickerViewModel_AssistedFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Builds the assisted factory without a Dagger Factory, for callers that construct it directly.
   */
  public static ChooseLocationPickerViewModel_AssistedFactory newInstance() {
    return new ChooseLocationPickerViewModel_AssistedFactory();
  }

  /**
   * INSTANCE is built lazily when create() first loads this holder, and class initialisation
   * guarantees a single instance across threads.
   */
  @SuppressWarnings("ModifiedButNotUsed")
  private static final class InstanceHolder {
    private static final ChooseLocationPickerViewModel_AssistedFactory_Factory INSTANCE = new ChooseLocationPickerViewModel_AssistedFactory_Factory();
  }
}
