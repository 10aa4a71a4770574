/*
 * Builds ProfileViewModel instances from eight providers: four repositories, the popup manager,
 * the auth manager, preferences and the login use case. The constructor or create() stores the
 * providers unresolved. Each get() call resolves all of them and passes them to newInstance, which
 * calls the view model constructor. newInstance accepts ready objects and bypasses the providers.
 */
package at.cyvovio.features.profile;

import at.cyvovio.application.auth.AuthManager;
import at.cyvovio.application.repositories.AuthRepository;
import at.cyvovio.application.repositories.HomeRepository;
import at.cyvovio.application.repositories.UserRepository;
import at.cyvovio.application.repositories.WinzoneRepository;
import at.cyvovio.business.usecases.LoginUseCase;
import at.cyvovio.storage.AppPreferences;
import at.cyvovio.ui.manager.popup.core.PopupManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Silences unchecked and raw-type warnings only; there is no run-time effect.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  // Fields keep providers, not values, so dependencies are looked up on every get(). A null
  // provider passes the constructor and fails with a NullPointerException when get() uses it.
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<WinzoneRepository> winzoneRepositoryProvider;

  private final Provider<PopupManager> popupManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  public ProfileViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<WinzoneRepository> winzoneRepositoryProvider,
      Provider<PopupManager> popupManagerProvider, Provider<AuthManager> authManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.winzoneRepositoryProvider = winzoneRepositoryProvider;
    this.popupManagerProvider = popupManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Left-to-right evaluation fetches the user repository first and the login use case last. If
    // one provider throws, those after it are skipped and no view model exists. Every call
    // constructs a fresh view model, whether or not the providers share their objects.
    return newInstance(userRepositoryProvider.get(), authRepositoryProvider.get(), homeRepositoryProvider.get(), winzoneRepositoryProvider.get(), popupManagerProvider.get(), authManagerProvider.get(), appPreferencesProvider.get(), loginUseCaseProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<WinzoneRepository> winzoneRepositoryProvider,
      Provider<PopupManager> popupManagerProvider, Provider<AuthManager> authManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    // Same result as the constructor, exposed as a static method.
    return new ProfileViewModel_Factory(userRepositoryProvider, authRepositoryProvider, homeRepositoryProvider, winzoneRepositoryProvider, popupManagerProvider, authManagerProvider, appPreferencesProvider, loginUseCaseProvider);
  }

  public static ProfileViewModel newInstance(UserRepository userRepository,
      AuthRepository authRepository, HomeRepository homeRepository,
      WinzoneRepository winzoneRepository, PopupManager popupManager, AuthManager authManager,
      AppPreferences appPreferences, LoginUseCase loginUseCase) {
    // All eight parameter types differ, so reordering arguments fails to compile rather than
    // misassigning a repository. The order must match the ProfileViewModel constructor.
    return new ProfileViewModel(userRepository, authRepository, homeRepository, winzoneRepository, popupManager, authManager, appPreferences, loginUseCase);
  }
}
