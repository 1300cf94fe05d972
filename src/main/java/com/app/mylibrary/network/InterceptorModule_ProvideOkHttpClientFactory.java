/*
 * Factory for the OkHttpClient. On each get it pulls a NetworkInterceptor and a Context from their
 * providers and passes them to InterceptorModule.provideOkHttpClient. The static
 * provideOkHttpClient wraps that call in a null check, so a null client fails at once with the
 * given message rather than later at use.
 */
package com.app.mylibrary.network;

import android.content.Context;
import okhttp3.OkHttpClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InterceptorModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final InterceptorModule module;
  private final Provider<NetworkInterceptor> networkInterceptorProvider;

  private final Provider<Context> contextProvider;

  public InterceptorModule_ProvideOkHttpClientFactory(InterceptorModule module, Provider<NetworkInterceptor> networkInterceptorProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.networkInterceptorProvider = networkInterceptorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // get builds a new client on every call, so keeping a single instance is up to the scope
    // around this factory.
    return provideOkHttpClient(module, networkInterceptorProvider.get(), contextProvider.get());
  }

  public static InterceptorModule_ProvideOkHttpClientFactory create(InterceptorModule module, Provider<NetworkInterceptor> networkInterceptorProvider, Provider<Context> contextProvider) {
    return new InterceptorModule_ProvideOkHttpClientFactory(module, networkInterceptorProvider, contextProvider);
  }

  public static OkHttpClient provideOkHttpClient(InterceptorModule instance, NetworkInterceptor networkInterceptor, Context context) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(networkInterceptor, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
