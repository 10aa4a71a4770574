/*
 * Creates TokenAppendInterceptor objects, each built from the AppPreferences its single provider
 * returns at the moment get() is called. create() and newInstance offer the same construction as
 * static calls.
 */
package at.cyvovio.business.rest.token;

import at.cyvovio.storage.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenAppendInterceptor_Factory implements Factory<TokenAppendInterceptor> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public TokenAppendInterceptor_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public TokenAppendInterceptor get() {
    // Builds a fresh interceptor on each call, since the factory stores only the provider.
    return newInstance(appPreferencesProvider.get());
  }

  public static TokenAppendInterceptor_Factory create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new TokenAppendInterceptor_Factory(appPreferencesProvider);
  }

  public static TokenAppendInterceptor newInstance(AppPreferences appPreferences) {
    return new TokenAppendInterceptor(appPreferences);
  }
}
