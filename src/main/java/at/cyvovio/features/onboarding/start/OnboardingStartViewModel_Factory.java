/*
 * Builds OnboardingStartViewModel instances from six providers. The constructor or create() only
 * keeps the providers. Each get() call resolves all six and passes them to newInstance, which
 * calls the view model constructor. newInstance can be used directly with ready objects.
 */
package at.cyvovio.features.onboarding.start;

import at.cyvovio.application.auth.AuthManager;
import at.cyvovio.business.analytics.Analytics;
import at.cyvovio.business.usecases.GetRandomTagsUseCase;
import at.cyvovio.business.usecases.LoginUseCase;
import at.cyvovio.storage.AppPreferences;
import at.cyvovio.ui.manager.popup.core.PopupManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Suppresses unchecked warnings only; it changes nothing at run time.
 */
@SuppressWarnings("unchecked")
public final class OnboardingStartViewModel_Factory implements Factory<OnboardingStartViewModel> {
  /**
   * Providers are held unresolved until get(). A null one is accepted here and throws a
   * NullPointerException on the first get().
   */
  private final Provider<PopupManager> popupManagerProvider;

  private final Provider<GetRandomTagsUseCase> getRandomTagsUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  public OnboardingStartViewModel_Factory(Provider<PopupManager> popupManagerProvider,
      Provider<GetRandomTagsUseCase> getRandomTagsUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider, Provider<AuthManager> authManagerProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<Analytics> analyticsProvider) {
    this.popupManagerProvider = popupManagerProvider;
    this.getRandomTagsUseCaseProvider = getRandomTagsUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.authManagerProvider = authManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public OnboardingStartViewModel get() {
    // Arguments are evaluated left to right, from the popup manager through analytics. An
    // exception from any provider stops the later ones, and no view model is made. Each call
    // returns a new view model.
    return newInstance(popupManagerProvider.get(), getRandomTagsUseCaseProvider.get(), loginUseCaseProvider.get(), authManagerProvider.get(), appPreferencesProvider.get(), analyticsProvider.get());
  }

  public static OnboardingStartViewModel_Factory create(
      Provider<PopupManager> popupManagerProvider,
      Provider<GetRandomTagsUseCase> getRandomTagsUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider, Provider<AuthManager> authManagerProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<Analytics> analyticsProvider) {
    // Equivalent to the constructor, offered as a static entry point.
    return new OnboardingStartViewModel_Factory(popupManagerProvider, getRandomTagsUseCaseProvider, loginUseCaseProvider, authManagerProvider, appPreferencesProvider, analyticsProvider);
  }

  public static OnboardingStartViewModel newInstance(PopupManager popupManager,
      GetRandomTagsUseCase getRandomTagsUseCase, LoginUseCase loginUseCase,
      AuthManager authManager, AppPreferences appPreferences, Analytics analytics) {
    // The six parameter types are all different, so an argument swap is a compile error. The order
    // must match the view model constructor.
    return new OnboardingStartViewModel(popupManager, getRandomTagsUseCase, loginUseCase, authManager, appPreferences, analytics);
  }
}
