/*
 * Builds LogoutUseCase objects from six dependencies: AppPreferences, AppConnectivity, the
 * favorites, like and user repositories, and an Android Context. get() resolves each provider once
 * per call and passes the results to newInstance, which calls the constructor in the same order.
 * create() only stores the providers, so none is read until get() runs. Several of these types
 * also feed other factories here. AppPreferences reaches the login and token classes, and
 * AppConnectivity and UserRepository are shared with LoginUseCase_Factory.
 */
package at.cyvovio.business.usecases;

import android.content.Context;

import at.cyvovio.application.connectivity.AppConnectivity;
import at.cyvovio.application.repositories.FavoritesRepository;
import at.cyvovio.application.repositories.LikeRepository;
import at.cyvovio.application.repositories.UserRepository;
import at.cyvovio.storage.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutUseCase_Factory implements Factory<LogoutUseCase> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AppConnectivity> appConnectivityProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<LikeRepository> likeRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * The provider parameters follow the same order as the fields and as the constructor call in
   * newInstance.
   */
  public LogoutUseCase_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<AppConnectivity> appConnectivityProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Context> contextProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.appConnectivityProvider = appConnectivityProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LogoutUseCase get() {
    // Arguments are passed by position. Because all six types differ, a reordering would fail to
    // compile rather than silently swap values.
    return newInstance(appPreferencesProvider.get(), appConnectivityProvider.get(), favoritesRepositoryProvider.get(), likeRepositoryProvider.get(), userRepositoryProvider.get(), contextProvider.get());
  }

  public static LogoutUseCase_Factory create(Provider<AppPreferences> appPreferencesProvider,
      Provider<AppConnectivity> appConnectivityProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Context> contextProvider) {
    return new LogoutUseCase_Factory(appPreferencesProvider, appConnectivityProvider, favoritesRepositoryProvider, likeRepositoryProvider, userRepositoryProvider, contextProvider);
  }

  /**
   * Lets callers build a LogoutUseCase directly from concrete values, bypassing the providers.
   */
  public static LogoutUseCase newInstance(AppPreferences appPreferences,
      AppConnectivity appConnectivity, FavoritesRepository favoritesRepository,
      LikeRepository likeRepository, UserRepository userRepository, Context context) {
    return new LogoutUseCase(appPreferences, appConnectivity, favoritesRepository, likeRepository, userRepository, context);
  }
}
