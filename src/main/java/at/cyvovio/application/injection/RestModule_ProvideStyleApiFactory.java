/*
 * Gives Dagger a StyleApi from RestModule.provideStyleApi. The Retrofit it needs is requested from
 * retrofitProvider on every get(), and no result is cached.
 */
package at.cyvovio.application.injection;

import at.cyvovio.business.rest.StyleApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_ProvideStyleApiFactory implements Factory<StyleApi> {
  private final RestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestModule_ProvideStyleApiFactory(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StyleApi get() {
    return provideStyleApi(module, retrofitProvider.get());
  }

  public static RestModule_ProvideStyleApiFactory create(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestModule_ProvideStyleApiFactory(module, retrofitProvider);
  }

  public static StyleApi provideStyleApi(RestModule instance, Retrofit retrofit) {
    // Static entry for a caller that already has a Retrofit; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStyleApi(retrofit));
  }
}
