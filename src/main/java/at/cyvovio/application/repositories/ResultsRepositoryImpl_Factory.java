/*
 * Supplies ResultsRepositoryImpl instances to a Dagger graph from a ResultsApi provider and an
 * AppConnectivity provider. create() stores both providers, and get() resolves them on each call.
 * newInstance then runs the constructor with the two values.
 */
package at.cyvovio.application.repositories;

import at.cyvovio.application.connectivity.AppConnectivity;
import at.cyvovio.business.rest.ResultsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultsRepositoryImpl_Factory implements Factory<ResultsRepositoryImpl> {
  private final Provider<ResultsApi> resultsApiProvider;

  private final Provider<AppConnectivity> appConnectivityProvider;

  public ResultsRepositoryImpl_Factory(Provider<ResultsApi> resultsApiProvider,
      Provider<AppConnectivity> appConnectivityProvider) {
    this.resultsApiProvider = resultsApiProvider;
    this.appConnectivityProvider = appConnectivityProvider;
  }

  @Override
  public ResultsRepositoryImpl get() {
    // ResultsApi is resolved before AppConnectivity, and a fresh repository is returned on every
    // call because the factory keeps none.
    return newInstance(resultsApiProvider.get(), appConnectivityProvider.get());
  }

  public static ResultsRepositoryImpl_Factory create(Provider<ResultsApi> resultsApiProvider,
      Provider<AppConnectivity> appConnectivityProvider) {
    return new ResultsRepositoryImpl_Factory(resultsApiProvider, appConnectivityProvider);
  }

  public static ResultsRepositoryImpl newInstance(ResultsApi resultsApi,
      AppConnectivity appConnectivity) {
    return new ResultsRepositoryImpl(resultsApi, appConnectivity);
  }
}
