/*
 * Entry point installed in the application component. It gives the application its
 * member-injection method, which Hilt_LibApplication.onCreate calls.
 */
package com.app.mylibrary;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ApplicationComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** @noinspection ALL*/
@OriginatingElement(
    topLevelClass = LibApplication.class
)
@GeneratedEntryPoint
@InstallIn(ApplicationComponent.class)
public interface LibApplication_GeneratedInjector {
  void injectLibApplication(LibApplication libApplication);
}
