/*
 * Dagger module, installed in ActivityRetainedComponent, that adds LoginViewModel's assisted
 * factory to a string-keyed multibound map of ViewModel factories.
 */
package com.app.mylibrary.ui.login_frag;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(
    ActivityRetainedComponent.class
)
@OriginatingElement(
    topLevelClass = LoginViewModel.class
)
public interface LoginViewModel_HiltModule {
  /**
   * The key is LoginViewModel's fully qualified class name, and it has to stay in step with the
   * class.
   */
  @Binds
  @IntoMap
  @StringKey("com.app.mylibrary.ui.login_frag.LoginViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(LoginViewModel_AssistedFactory factory);
}
