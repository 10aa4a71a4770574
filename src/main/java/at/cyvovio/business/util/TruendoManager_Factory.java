/*
 * Supplies the manager type built from stored preference and connectivity providers. get() fetches
 * one value from each and forwards them to newInstance in constructor order.
 */
package at.cyvovio.business.util;

import at.cyvovio.application.connectivity.AppConnectivity;
import at.cyvovio.storage.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TruendoManager_Factory implements Factory<TruendoManager> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AppConnectivity> appConnectivityProvider;

  public TruendoManager_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<AppConnectivity> appConnectivityProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.appConnectivityProvider = appConnectivityProvider;
  }

  /**
   * The preferences provider is queried before the connectivity provider, matching the argument
   * order of newInstance, and each call returns a new object.
   */
  @Override
  public TruendoManager get() {
    return newInstance(appPreferencesProvider.get(), appConnectivityProvider.get());
  }

  public static TruendoManager_Factory create(Provider<AppPreferences> appPreferencesProvider,
      Provider<AppConnectivity> appConnectivityProvider) {
    return new TruendoManager_Factory(appPreferencesProvider, appConnectivityProvider);
  }

  public static TruendoManager newInstance(AppPreferences appPreferences,
      AppConnectivity appConnectivity) {
    return new TruendoManager(appPreferences, appConnectivity);
  }
}
