/*
 * Produces HomeApi instances for Dagger from RestModule.provideHomeApi, using a Retrofit that is
 * fetched from retrofitProvider on each get(). The factory holds no state beyond the module and
 * the provider it was built with.
 */
package at.cyvovio.application.injection;

import at.cyvovio.business.rest.HomeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_ProvideHomeApiFactory implements Factory<HomeApi> {
  private final RestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestModule_ProvideHomeApiFactory(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HomeApi get() {
    return provideHomeApi(module, retrofitProvider.get());
  }

  public static RestModule_ProvideHomeApiFactory create(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestModule_ProvideHomeApiFactory(module, retrofitProvider);
  }

  public static HomeApi provideHomeApi(RestModule instance, Retrofit retrofit) {
    // If the module yields null, the call fails with NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideHomeApi(retrofit));
  }
}
