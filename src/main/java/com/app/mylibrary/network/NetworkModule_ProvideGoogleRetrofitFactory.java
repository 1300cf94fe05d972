/*
 * Builds a Retrofit instance through NetworkModule.provideGoogleRetrofit. The instance is built
 * from the OkHttpClient alone; no base URL is passed in. Each get asks the client provider for a
 * client and then calls the module, so this class caches nothing.
 */
package com.app.mylibrary.network;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideGoogleRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideGoogleRetrofitFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The client is pulled from its provider at call time, so that provider's scoping decides
    // whether clients are shared.
    return provideGoogleRetrofit(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideGoogleRetrofitFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideGoogleRetrofitFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideGoogleRetrofit(NetworkModule instance, OkHttpClient okHttpClient) {
    // The non-null check turns a null Retrofit into an immediate NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideGoogleRetrofit(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
