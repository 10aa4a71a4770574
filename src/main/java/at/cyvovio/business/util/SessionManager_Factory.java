/*
 * Supplies SessionManager objects from an Analytics provider and an AppPreferences provider.
 * create() wraps the providers, get() resolves them in constructor order, and newInstance builds
 * the object without touching any provider.
 */
package at.cyvovio.business.util;

import at.cyvovio.business.analytics.Analytics;
import at.cyvovio.storage.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManager_Factory implements Factory<SessionManager> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public SessionManager_Factory(Provider<Analytics> analyticsProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.analyticsProvider = analyticsProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Nothing is cached here, so two get() calls yield two SessionManager objects even when the
   * providers return the same Analytics and preferences.
   */
  @Override
  public SessionManager get() {
    return newInstance(analyticsProvider.get(), appPreferencesProvider.get());
  }

  public static SessionManager_Factory create(Provider<Analytics> analyticsProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new SessionManager_Factory(analyticsProvider, appPreferencesProvider);
  }

  public static SessionManager newInstance(Analytics analytics,
      AppPreferences appPreferences) {
    return new SessionManager(analytics, appPreferences);
  }
}
