/*
 * Builds ProfileSettingsViewModel objects for Dagger. The constructor stores one Provider per
 * dependency. Each get() call asks every provider for a value and hands the five results to
 * newInstance, which runs the view model constructor. create is a static route to the same
 * constructor, and newInstance can be called directly when the dependencies are already in hand.
 */
package at.cyvovio.features.profile.settings;

import at.cyvovio.application.auth.AuthManager;
import at.cyvovio.application.repositories.HomeRepository;
import at.cyvovio.application.repositories.UserRepository;
import at.cyvovio.business.usecases.LogoutUseCase;
import at.cyvovio.ui.manager.popup.core.PopupManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileSettingsViewModel_Factory implements Factory<ProfileSettingsViewModel> {
  /**
   * Providers are stored instead of values, so each get() resolves its dependencies at call time.
   * Whether a call yields a new or a shared object depends on how each dependency is bound
   * elsewhere.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PopupManager> popupManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  public ProfileSettingsViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<PopupManager> popupManagerProvider, Provider<AuthManager> authManagerProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.popupManagerProvider = popupManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public ProfileSettingsViewModel get() {
    // The providers are queried left to right in constructor-parameter order, so any work a
    // provider does when asked happens in that order on every get().
    return newInstance(userRepositoryProvider.get(), popupManagerProvider.get(), authManagerProvider.get(), logoutUseCaseProvider.get(), homeRepositoryProvider.get());
  }

  public static ProfileSettingsViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider, Provider<PopupManager> popupManagerProvider,
      Provider<AuthManager> authManagerProvider, Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new ProfileSettingsViewModel_Factory(userRepositoryProvider, popupManagerProvider, authManagerProvider, logoutUseCaseProvider, homeRepositoryProvider);
  }

  public static ProfileSettingsViewModel newInstance(UserRepository userRepository,
      PopupManager popupManager, AuthManager authManager, LogoutUseCase logoutUseCase,
      HomeRepository homeRepository) {
    // Argument order must match the ProfileSettingsViewModel constructor exactly, because get()
    // and outside callers both rely on this single call.
    return new ProfileSettingsViewModel(userRepository, popupManager, authManager, logoutUseCase, homeRepository);
  }
}
