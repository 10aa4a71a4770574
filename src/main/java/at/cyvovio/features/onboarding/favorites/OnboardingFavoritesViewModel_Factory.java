/*
 * Builds OnboardingFavoritesViewModel instances from a PopupManager provider and a
 * GetRandomTagsUseCase provider. The constructor or create stores the two providers. Later, get
 * resolves both, popup manager first, and hands them to newInstance, which calls the constructor
 * directly.
 */
package at.cyvovio.features.onboarding.favorites;

import at.cyvovio.business.usecases.GetRandomTagsUseCase;
import at.cyvovio.ui.manager.popup.core.PopupManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingFavoritesViewModel_Factory implements Factory<OnboardingFavoritesViewModel> {
  private final Provider<PopupManager> popupManagerProvider;

  private final Provider<GetRandomTagsUseCase> getRandomTagsUseCaseProvider;

  public OnboardingFavoritesViewModel_Factory(Provider<PopupManager> popupManagerProvider,
      Provider<GetRandomTagsUseCase> getRandomTagsUseCaseProvider) {
    this.popupManagerProvider = popupManagerProvider;
    this.getRandomTagsUseCaseProvider = getRandomTagsUseCaseProvider;
  }

  // Every call yields a fresh view model, and its dependencies are whatever the providers return
  // at that moment.
  @Override
  public OnboardingFavoritesViewModel get() {
    return newInstance(popupManagerProvider.get(), getRandomTagsUseCaseProvider.get());
  }

  public static OnboardingFavoritesViewModel_Factory create(
      Provider<PopupManager> popupManagerProvider,
      Provider<GetRandomTagsUseCase> getRandomTagsUseCaseProvider) {
    return new OnboardingFavoritesViewModel_Factory(popupManagerProvider, getRandomTagsUseCaseProvider);
  }

  // Usable without providers when both dependencies are already at hand. Argument order follows
  // the constructor.
  public static OnboardingFavoritesViewModel newInstance(PopupManager popupManager,
      GetRandomTagsUseCase getRandomTagsUseCase) {
    return new OnboardingFavoritesViewModel(popupManager, getRandomTagsUseCase);
  }
}
