/*
 * Supplies LikeRepositoryImpl instances to a Dagger graph from a LikeApi provider and an
 * AppConnectivity provider. get() resolves both on each call, newInstance runs the constructor,
 * and create() is the static wiring point.
 */
package at.cyvovio.application.repositories;

import at.cyvovio.application.connectivity.AppConnectivity;
import at.cyvovio.business.rest.LikeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LikeRepositoryImpl_Factory implements Factory<LikeRepositoryImpl> {
  private final Provider<LikeApi> likeApiProvider;

  private final Provider<AppConnectivity> appConnectivityProvider;

  public LikeRepositoryImpl_Factory(Provider<LikeApi> likeApiProvider,
      Provider<AppConnectivity> appConnectivityProvider) {
    this.likeApiProvider = likeApiProvider;
    this.appConnectivityProvider = appConnectivityProvider;
  }

  @Override
  public LikeRepositoryImpl get() {
    // No instance is cached, so each call builds a new LikeRepositoryImpl from whatever the two
    // providers return at that moment.
    return newInstance(likeApiProvider.get(), appConnectivityProvider.get());
  }

  public static LikeRepositoryImpl_Factory create(Provider<LikeApi> likeApiProvider,
      Provider<AppConnectivity> appConnectivityProvider) {
    return new LikeRepositoryImpl_Factory(likeApiProvider, appConnectivityProvider);
  }

  public static LikeRepositoryImpl newInstance(LikeApi likeApi,
      AppConnectivity appConnectivity) {
    return new LikeRepositoryImpl(likeApi, appConnectivity);
  }
}
