/*
 * Fills ChooseLocationActivity's retrofit field. injectMembers pulls a Retrofit from the provider
 * on each call and passes it to the static injectRetrofit, which only assigns it.
 */
package com.app.mylibrary.ui.activities.choose_location_activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ChooseLocationActivity_MembersInjector implements MembersInjector<ChooseLocationActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public ChooseLocationActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<ChooseLocationActivity> create(Provider<Retrofit> retrofitProvider) {
    return new ChooseLocationActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(ChooseLocationActivity instance) {
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectRetrofit(ChooseLocationActivity instance, Retrofit retrofit) {
    // A direct field write, so the activity's retrofit property must not be private.
    instance.retrofit = retrofit;
  }
}
