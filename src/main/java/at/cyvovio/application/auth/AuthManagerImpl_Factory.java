/*
 * Builds AuthManagerImpl objects for Dagger from providers of a Context, AppPreferences and
 * AppConnectivity. The constructor and create only store the providers. get() resolves them and
 * passes the values to newInstance, which calls the AuthManagerImpl constructor.
 */
package at.cyvovio.application.auth;

import android.content.Context;

import at.cyvovio.application.connectivity.AppConnectivity;
import at.cyvovio.storage.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthManagerImpl_Factory implements Factory<AuthManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AppConnectivity> appConnectivityProvider;

  public AuthManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AppConnectivity> appConnectivityProvider) {
    this.contextProvider = contextProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.appConnectivityProvider = appConnectivityProvider;
  }

  /**
   * Resolves all three providers anew on each call and returns a new AuthManagerImpl; this factory
   * keeps no cached instance.
   */
  @Override
  public AuthManagerImpl get() {
    return newInstance(contextProvider.get(), appPreferencesProvider.get(), appConnectivityProvider.get());
  }

  public static AuthManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AppConnectivity> appConnectivityProvider) {
    return new AuthManagerImpl_Factory(contextProvider, appPreferencesProvider, appConnectivityProvider);
  }

  /**
   * Takes ready values instead of providers, so a caller that already holds them can build the
   * object without a factory.
   */
  public static AuthManagerImpl newInstance(Context context, AppPreferences appPreferences,
      AppConnectivity appConnectivity) {
    return new AuthManagerImpl(context, appPreferences, appConnectivity);
  }
}
