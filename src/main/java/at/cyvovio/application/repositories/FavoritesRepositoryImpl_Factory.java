/*
 * Supplies FavoritesRepositoryImpl instances to a Dagger graph from a FavoritesApi provider and an
 * AppConnectivity provider. create() stores both, get() resolves them on each call, and
 * newInstance passes them to the constructor.
 */
package at.cyvovio.application.repositories;

import at.cyvovio.application.connectivity.AppConnectivity;
import at.cyvovio.business.rest.FavoritesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesRepositoryImpl_Factory implements Factory<FavoritesRepositoryImpl> {
  private final Provider<FavoritesApi> favoritesApiProvider;

  private final Provider<AppConnectivity> appConnectivityProvider;

  public FavoritesRepositoryImpl_Factory(Provider<FavoritesApi> favoritesApiProvider,
      Provider<AppConnectivity> appConnectivityProvider) {
    this.favoritesApiProvider = favoritesApiProvider;
    this.appConnectivityProvider = appConnectivityProvider;
  }

  @Override
  public FavoritesRepositoryImpl get() {
    // Both providers are queried on every call and no result is kept, so two calls return two
    // distinct repositories unless something outside this class reuses one.
    return newInstance(favoritesApiProvider.get(), appConnectivityProvider.get());
  }

  public static FavoritesRepositoryImpl_Factory create(
      Provider<FavoritesApi> favoritesApiProvider,
      Provider<AppConnectivity> appConnectivityProvider) {
    return new FavoritesRepositoryImpl_Factory(favoritesApiProvider, appConnectivityProvider);
  }

  public static FavoritesRepositoryImpl newInstance(FavoritesApi favoritesApi,
      AppConnectivity appConnectivity) {
    return new FavoritesRepositoryImpl(favoritesApi, appConnectivity);
  }
}
