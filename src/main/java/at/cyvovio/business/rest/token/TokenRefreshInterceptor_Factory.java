/*
 * Creates TokenRefreshInterceptor objects from AppPreferences and an AuthManager obtained through
 * providers. get() reads both providers on each call and passes the values to newInstance in
 * constructor order, preferences first. TokenRefreshAuthenticator_Factory takes an interceptor of
 * this type as its only input.
 */
package at.cyvovio.business.rest.token;

import at.cyvovio.application.auth.AuthManager;
import at.cyvovio.storage.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenRefreshInterceptor_Factory implements Factory<TokenRefreshInterceptor> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AuthManager> authManagerProvider;

  public TokenRefreshInterceptor_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<AuthManager> authManagerProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public TokenRefreshInterceptor get() {
    // Each provider is read once per call, so every new interceptor gets whatever values the
    // providers return at that moment.
    return newInstance(appPreferencesProvider.get(), authManagerProvider.get());
  }

  public static TokenRefreshInterceptor_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AuthManager> authManagerProvider) {
    return new TokenRefreshInterceptor_Factory(appPreferencesProvider, authManagerProvider);
  }

  public static TokenRefreshInterceptor newInstance(AppPreferences appPreferences,
      AuthManager authManager) {
    return new TokenRefreshInterceptor(appPreferences, authManager);
  }
}
