/*
 * Supplies MatchCenterRepositoryImpl instances to a Dagger graph from a MatchCenterApi provider
 * and an AppConnectivity provider. create() wraps the two providers, and get() asks each one for a
 * value whenever a repository is needed. newInstance runs the constructor, so the factory keeps no
 * repository state of its own.
 */
package at.cyvovio.application.repositories;

import at.cyvovio.application.connectivity.AppConnectivity;
import at.cyvovio.business.rest.MatchCenterApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MatchCenterRepositoryImpl_Factory implements Factory<MatchCenterRepositoryImpl> {
  private final Provider<MatchCenterApi> matchCenterApiProvider;

  private final Provider<AppConnectivity> appConnectivityProvider;

  public MatchCenterRepositoryImpl_Factory(Provider<MatchCenterApi> matchCenterApiProvider,
      Provider<AppConnectivity> appConnectivityProvider) {
    this.matchCenterApiProvider = matchCenterApiProvider;
    this.appConnectivityProvider = appConnectivityProvider;
  }

  @Override
  public MatchCenterRepositoryImpl get() {
    // Each call produces a separate MatchCenterRepositoryImpl. Any reuse of one instance has to
    // come from the graph around this factory.
    return newInstance(matchCenterApiProvider.get(), appConnectivityProvider.get());
  }

  public static MatchCenterRepositoryImpl_Factory create(
      Provider<MatchCenterApi> matchCenterApiProvider,
      Provider<AppConnectivity> appConnectivityProvider) {
    return new MatchCenterRepositoryImpl_Factory(matchCenterApiProvider, appConnectivityProvider);
  }

  public static MatchCenterRepositoryImpl newInstance(MatchCenterApi matchCenterApi,
      AppConnectivity appConnectivity) {
    return new MatchCenterRepositoryImpl(matchCenterApi, appConnectivity);
  }
}
