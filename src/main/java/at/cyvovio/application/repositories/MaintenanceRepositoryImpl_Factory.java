/*
 * Supplies MaintenanceRepositoryImpl instances to a Dagger graph, built from a HealthApi provider
 * and an AppConnectivity provider. create() stores the providers and get() resolves both on every
 * call. newInstance makes the constructor call, so creation through providers and direct creation
 * follow the same path.
 */
package at.cyvovio.application.repositories;

import at.cyvovio.application.connectivity.AppConnectivity;
import at.cyvovio.business.rest.HealthApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintenanceRepositoryImpl_Factory implements Factory<MaintenanceRepositoryImpl> {
  private final Provider<HealthApi> healthApiProvider;

  private final Provider<AppConnectivity> appConnectivityProvider;

  public MaintenanceRepositoryImpl_Factory(Provider<HealthApi> healthApiProvider,
      Provider<AppConnectivity> appConnectivityProvider) {
    this.healthApiProvider = healthApiProvider;
    this.appConnectivityProvider = appConnectivityProvider;
  }

  @Override
  public MaintenanceRepositoryImpl get() {
    // HealthApi is fetched before AppConnectivity, matching the constructor's parameter order. A
    // new repository results from each call.
    return newInstance(healthApiProvider.get(), appConnectivityProvider.get());
  }

  public static MaintenanceRepositoryImpl_Factory create(
      Provider<HealthApi> healthApiProvider,
      Provider<AppConnectivity> appConnectivityProvider) {
    return new MaintenanceRepositoryImpl_Factory(healthApiProvider, appConnectivityProvider);
  }

  public static MaintenanceRepositoryImpl newInstance(HealthApi healthApi,
      AppConnectivity appConnectivity) {
    return new MaintenanceRepositoryImpl(healthApi, appConnectivity);
  }
}
