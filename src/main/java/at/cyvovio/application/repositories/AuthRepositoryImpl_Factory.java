/*
 * Supplies AuthRepositoryImpl instances to a Dagger graph. It stores a Provider of AppPreferences,
 * and every get() call asks that provider for preferences and hands them to newInstance, which
 * makes the only constructor call. create() is the static entry point for wiring, and nothing is
 * cached between calls.
 */
package at.cyvovio.application.repositories;

import at.cyvovio.storage.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public AuthRepositoryImpl_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    return newInstance(appPreferencesProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new AuthRepositoryImpl_Factory(appPreferencesProvider);
  }

  public static AuthRepositoryImpl newInstance(AppPreferences appPreferences) {
    return new AuthRepositoryImpl(appPreferences);
  }
}
