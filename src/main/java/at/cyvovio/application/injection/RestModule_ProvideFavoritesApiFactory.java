/*
 * Supplies FavoritesApi objects to Dagger. Each get() takes a Retrofit from retrofitProvider and
 * passes it to RestModule.provideFavoritesApi. The factory keeps no result between calls, so every
 * request repeats both the lookup and the module call.
 */
package at.cyvovio.application.injection;

import at.cyvovio.business.rest.FavoritesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_ProvideFavoritesApiFactory implements Factory<FavoritesApi> {
  private final RestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestModule_ProvideFavoritesApiFactory(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FavoritesApi get() {
    // The provider is asked for a Retrofit on every call, before the module method runs.
    return provideFavoritesApi(module, retrofitProvider.get());
  }

  public static RestModule_ProvideFavoritesApiFactory create(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestModule_ProvideFavoritesApiFactory(module, retrofitProvider);
  }

  public static FavoritesApi provideFavoritesApi(RestModule instance, Retrofit retrofit) {
    // A null from the module method is turned into a NullPointerException here, so no null binding
    // is handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideFavoritesApi(retrofit));
  }
}
