/*
 * Builds OnboardingLoginViewModel instances from seven dependency providers covering popups,
 * login, auth, random tags, favorites, analytics and saved state. The constructor or create
 * captures the providers once. Each get call resolves all seven in a fixed order and passes the
 * results to newInstance, which invokes the constructor. Because the factory holds only providers,
 * constructing it does not create any dependency.
 */
package at.cyvovio.features.onboarding.login;

import androidx.lifecycle.SavedStateHandle;

import at.cyvovio.application.auth.AuthManager;
import at.cyvovio.application.repositories.FavoritesRepository;
import at.cyvovio.business.analytics.Analytics;
import at.cyvovio.business.usecases.GetRandomTagsUseCase;
import at.cyvovio.business.usecases.LoginUseCase;
import at.cyvovio.ui.manager.popup.core.PopupManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingLoginViewModel_Factory implements Factory<OnboardingLoginViewModel> {
  // Field order mirrors the constructor parameters. Here savedStateHandleProvider comes last,
  // unlike the video search factory, where it comes first.
  private final Provider<PopupManager> popupManagerProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<GetRandomTagsUseCase> getRandomTagsUseCaseProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public OnboardingLoginViewModel_Factory(Provider<PopupManager> popupManagerProvider,
      Provider<LoginUseCase> loginUseCaseProvider, Provider<AuthManager> authManagerProvider,
      Provider<GetRandomTagsUseCase> getRandomTagsUseCaseProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<Analytics> analyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.popupManagerProvider = popupManagerProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.authManagerProvider = authManagerProvider;
    this.getRandomTagsUseCaseProvider = getRandomTagsUseCaseProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  // Resolves the providers left to right, from the popup manager through the saved state handle,
  // so a provider that throws stops creation before the constructor runs. Each call yields a new
  // view model.
  @Override
  public OnboardingLoginViewModel get() {
    return newInstance(popupManagerProvider.get(), loginUseCaseProvider.get(), authManagerProvider.get(), getRandomTagsUseCaseProvider.get(), favoritesRepositoryProvider.get(), analyticsProvider.get(), savedStateHandleProvider.get());
  }

  // Only wraps the providers; no dependency is resolved here.
  public static OnboardingLoginViewModel_Factory create(
      Provider<PopupManager> popupManagerProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<GetRandomTagsUseCase> getRandomTagsUseCaseProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<Analytics> analyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new OnboardingLoginViewModel_Factory(popupManagerProvider, loginUseCaseProvider, authManagerProvider, getRandomTagsUseCaseProvider, favoritesRepositoryProvider, analyticsProvider, savedStateHandleProvider);
  }

  // Direct construction path that takes already resolved dependencies. The seven arguments must
  // stay in the OnboardingLoginViewModel constructor's order, which differs from the video search
  // one by placing SavedStateHandle last.
  public static OnboardingLoginViewModel newInstance(PopupManager popupManager,
      LoginUseCase loginUseCase, AuthManager authManager, GetRandomTagsUseCase getRandomTagsUseCase,
      FavoritesRepository favoritesRepository, Analytics analytics, SavedStateHandle savedStateHandle
      ) {
    return new OnboardingLoginViewModel(popupManager, loginUseCase, authManager, getRandomTagsUseCase, favoritesRepository, analytics, savedStateHandle);
  }
}
