/*
 * Constructs UserSessionRepositoryImpl from three providers: a UserSessionApi, a DeviceRepository
 * and an AppConnectivity. The providers stay unresolved until get(), which resolves them and
 * passes the results to newInstance in constructor order. Nothing is cached, so each get() yields
 * a new repository.
 */
package at.cyvovio.application.repositories;

import at.cyvovio.application.connectivity.AppConnectivity;
import at.cyvovio.business.rest.UserSessionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSessionRepositoryImpl_Factory implements Factory<UserSessionRepositoryImpl> {
  private final Provider<UserSessionApi> userSessionApiProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<AppConnectivity> appConnectivityProvider;

  public UserSessionRepositoryImpl_Factory(Provider<UserSessionApi> userSessionApiProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<AppConnectivity> appConnectivityProvider) {
    this.userSessionApiProvider = userSessionApiProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.appConnectivityProvider = appConnectivityProvider;
  }

  @Override
  public UserSessionRepositoryImpl get() {
    // Java evaluates arguments left to right, so the API is obtained before the device repository
    // and the connectivity object.
    return newInstance(userSessionApiProvider.get(), deviceRepositoryProvider.get(), appConnectivityProvider.get());
  }

  public static UserSessionRepositoryImpl_Factory create(
      Provider<UserSessionApi> userSessionApiProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<AppConnectivity> appConnectivityProvider) {
    return new UserSessionRepositoryImpl_Factory(userSessionApiProvider, deviceRepositoryProvider, appConnectivityProvider);
  }

  /**
   * Builds the repository directly from dependencies that are already resolved, without going
   * through the providers.
   */
  public static UserSessionRepositoryImpl newInstance(UserSessionApi userSessionApi,
      DeviceRepository deviceRepository, AppConnectivity appConnectivity) {
    return new UserSessionRepositoryImpl(userSessionApi, deviceRepository, appConnectivity);
  }
}
