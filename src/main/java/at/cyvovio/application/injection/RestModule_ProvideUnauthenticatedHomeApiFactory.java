/*
 * Supplies UnauthenticatedHomeApi instances through RestModule.provideUnauthenticatedHomeApi. Each
 * get() passes it a Retrofit from retrofitProvider. Which Retrofit arrives depends on the provider
 * given to create(). The factory keeps no result between calls.
 */
package at.cyvovio.application.injection;

import at.cyvovio.business.rest.UnauthenticatedHomeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_ProvideUnauthenticatedHomeApiFactory implements Factory<UnauthenticatedHomeApi> {
  private final RestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestModule_ProvideUnauthenticatedHomeApiFactory(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UnauthenticatedHomeApi get() {
    // The Retrofit is fetched anew for each call, before the module method runs.
    return provideUnauthenticatedHomeApi(module, retrofitProvider.get());
  }

  public static RestModule_ProvideUnauthenticatedHomeApiFactory create(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestModule_ProvideUnauthenticatedHomeApiFactory(module, retrofitProvider);
  }

  public static UnauthenticatedHomeApi provideUnauthenticatedHomeApi(RestModule instance,
      Retrofit retrofit) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUnauthenticatedHomeApi(retrofit));
  }
}
