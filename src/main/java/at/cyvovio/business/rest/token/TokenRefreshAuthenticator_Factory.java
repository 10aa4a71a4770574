/*
 * Supplies TokenRefreshAuthenticator objects, each built around a TokenRefreshInterceptor read
 * from the provider. Resolving an authenticator therefore first resolves an interceptor, and that
 * interceptor's constructor needs AppPreferences and an AuthManager (see
 * TokenRefreshInterceptor_Factory).
 */
package at.cyvovio.business.rest.token;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenRefreshAuthenticator_Factory implements Factory<TokenRefreshAuthenticator> {
  private final Provider<TokenRefreshInterceptor> tokenRefreshInterceptorProvider;

  public TokenRefreshAuthenticator_Factory(
      Provider<TokenRefreshInterceptor> tokenRefreshInterceptorProvider) {
    this.tokenRefreshInterceptorProvider = tokenRefreshInterceptorProvider;
  }

  @Override
  public TokenRefreshAuthenticator get() {
    // The provider is read anew on each call. Whether the interceptor is shared with other users
    // depends on how it is bound.
    return newInstance(tokenRefreshInterceptorProvider.get());
  }

  public static TokenRefreshAuthenticator_Factory create(
      Provider<TokenRefreshInterceptor> tokenRefreshInterceptorProvider) {
    return new TokenRefreshAuthenticator_Factory(tokenRefreshInterceptorProvider);
  }

  public static TokenRefreshAuthenticator newInstance(
      TokenRefreshInterceptor tokenRefreshInterceptor) {
    return new TokenRefreshAuthenticator(tokenRefreshInterceptor);
  }
}
