/*
 * Abstract Application base that creates the application-wide Dagger component and injects the
 * application into it before the platform's own onCreate work runs. The component manager holds a
 * supplier that builds the generated root component, and generatedComponent hands out the
 * component it manages.
 */
package com.app.mylibrary;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LibApplication extends Application implements GeneratedComponentManager<Object> {
  private final ApplicationComponentManager componentManager = 
      new ApplicationComponentManager(new ComponentSupplier() {
          @Override
          public Object get() {
            // The builder gets this application instance through ApplicationContextModule, so the
            // graph can supply the application Context.
            return DaggerLibApplication_HiltComponents_ApplicationC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_LibApplication.this))
.build();
          }
        });

  protected final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  @CallSuper
  public void onCreate() {
    ((LibApplication_GeneratedInjector) generatedComponent()).injectLibApplication(UnsafeCasts.unsafeCast(this));
    // Injection runs before super.onCreate, so injected fields are already set once this call
    // returns.
    super.onCreate();
  }
}
