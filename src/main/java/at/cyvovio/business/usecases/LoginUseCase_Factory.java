/*
 * Builds LoginUseCase objects from four dependencies: AppPreferences, AppConnectivity, AuthManager
 * and UserRepository. get() calls each provider once, in that order, and passes the values to
 * newInstance, which calls the constructor in the same order. create() stores the providers
 * without reading them. AuthManager and AppPreferences are also inputs of
 * TokenRefreshInterceptor_Factory, so the login flow and the token refresh path can share those
 * objects if their bindings are scoped.
 */
package at.cyvovio.business.usecases;

import at.cyvovio.application.auth.AuthManager;
import at.cyvovio.application.connectivity.AppConnectivity;
import at.cyvovio.application.repositories.UserRepository;
import at.cyvovio.storage.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUseCase_Factory implements Factory<LoginUseCase> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AppConnectivity> appConnectivityProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public LoginUseCase_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<AppConnectivity> appConnectivityProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.appConnectivityProvider = appConnectivityProvider;
    this.authManagerProvider = authManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LoginUseCase get() {
    // Every call builds a new LoginUseCase, and nothing is cached between calls.
    return newInstance(appPreferencesProvider.get(), appConnectivityProvider.get(), authManagerProvider.get(), userRepositoryProvider.get());
  }

  public static LoginUseCase_Factory create(Provider<AppPreferences> appPreferencesProvider,
      Provider<AppConnectivity> appConnectivityProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LoginUseCase_Factory(appPreferencesProvider, appConnectivityProvider, authManagerProvider, userRepositoryProvider);
  }

  /**
   * Builds the use case directly from concrete values, with no providers involved.
   */
  public static LoginUseCase newInstance(AppPreferences appPreferences,
      AppConnectivity appConnectivity, AuthManager authManager, UserRepository userRepository) {
    return new LoginUseCase(appPreferences, appConnectivity, authManager, userRepository);
  }
}
