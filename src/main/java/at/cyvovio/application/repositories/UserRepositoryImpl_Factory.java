/*
 * Supplies UserRepositoryImpl instances to a Dagger graph from three providers: a UserApi, an
 * AppConnectivity helper and AppPreferences storage. create() stores the providers, and get()
 * resolves all three on every call. newInstance then passes them to the constructor in that order.
 */
package at.cyvovio.application.repositories;

import at.cyvovio.application.connectivity.AppConnectivity;
import at.cyvovio.business.rest.UserApi;
import at.cyvovio.storage.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<UserApi> userApiProvider;

  private final Provider<AppConnectivity> appConnectivityProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public UserRepositoryImpl_Factory(Provider<UserApi> userApiProvider,
      Provider<AppConnectivity> appConnectivityProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.userApiProvider = userApiProvider;
    this.appConnectivityProvider = appConnectivityProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    // Each call builds a fresh repository. Whether the AppPreferences it receives is the same
    // object other repositories see depends on the provider, not on this class.
    return newInstance(userApiProvider.get(), appConnectivityProvider.get(), appPreferencesProvider.get());
  }

  public static UserRepositoryImpl_Factory create(Provider<UserApi> userApiProvider,
      Provider<AppConnectivity> appConnectivityProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new UserRepositoryImpl_Factory(userApiProvider, appConnectivityProvider, appPreferencesProvider);
  }

  public static UserRepositoryImpl newInstance(UserApi userApi, AppConnectivity appConnectivity,
      AppPreferences appPreferences) {
    return new UserRepositoryImpl(userApi, appConnectivity, appPreferences);
  }
}
