/*
 * Builds OnboardingNewsletterViewModel instances from eight providers. The constructor or create()
 * only stores the providers. Each get() call then pulls one value from every provider and passes
 * them to newInstance, which calls the view model constructor. newInstance can also be called
 * directly with ready objects and skips the providers entirely.
 */
package at.cyvovio.features.onboarding.newsletter;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import at.cyvovio.application.auth.AuthManager;
import at.cyvovio.application.repositories.UserRepository;
import at.cyvovio.business.analytics.Analytics;
import at.cyvovio.business.usecases.LoginUseCase;
import at.cyvovio.storage.AppPreferences;
import at.cyvovio.ui.manager.popup.core.PopupManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Silences unchecked and raw-type warnings only; it has no effect at run time.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingNewsletterViewModel_Factory implements Factory<OnboardingNewsletterViewModel> {
  // The fields hold providers rather than their values, so nothing is resolved until get() runs. A
  // null provider is stored without a check and fails with a NullPointerException only when get()
  // calls it.
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PopupManager> popupManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Analytics> analyticsProvider;

  public OnboardingNewsletterViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<PopupManager> popupManagerProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<AuthManager> authManagerProvider, Provider<LoginUseCase> loginUseCaseProvider,
      Provider<Context> contextProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Analytics> analyticsProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.popupManagerProvider = popupManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.authManagerProvider = authManagerProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public OnboardingNewsletterViewModel get() {
    // Java evaluates arguments left to right, so the user repository is fetched first and
    // analytics last. If any provider throws, the later ones are not called and no view model is
    // built. Each call constructs a new view model, even when the providers hand back shared
    // objects.
    return newInstance(userRepositoryProvider.get(), popupManagerProvider.get(), appPreferencesProvider.get(), authManagerProvider.get(), loginUseCaseProvider.get(), contextProvider.get(), savedStateHandleProvider.get(), analyticsProvider.get());
  }

  public static OnboardingNewsletterViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PopupManager> popupManagerProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<AuthManager> authManagerProvider, Provider<LoginUseCase> loginUseCaseProvider,
      Provider<Context> contextProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Analytics> analyticsProvider) {
    // Gives the same result as calling the constructor, so callers can obtain a factory without
    // naming the constructor.
    return new OnboardingNewsletterViewModel_Factory(userRepositoryProvider, popupManagerProvider, appPreferencesProvider, authManagerProvider, loginUseCaseProvider, contextProvider, savedStateHandleProvider, analyticsProvider);
  }

  public static OnboardingNewsletterViewModel newInstance(UserRepository userRepository,
      PopupManager popupManager, AppPreferences appPreferences, AuthManager authManager,
      LoginUseCase loginUseCase, Context context, SavedStateHandle savedStateHandle,
      Analytics analytics) {
    // The eight parameter types are all different, so swapping two arguments here fails to compile
    // instead of wiring the wrong object. The order must match the view model constructor.
    return new OnboardingNewsletterViewModel(userRepository, popupManager, appPreferences, authManager, loginUseCase, context, savedStateHandle, analytics);
  }
}
