/*
 * Creates PushSettingsViewModel objects for Dagger from a PopupManager Provider and a
 * FavoritesRepository Provider. get() resolves both in that order and forwards them to
 * newInstance, which calls the view model constructor. create builds a factory around a pair of
 * Providers.
 */
package at.cyvovio.features.profile.push;

import at.cyvovio.application.repositories.FavoritesRepository;
import at.cyvovio.ui.manager.popup.core.PopupManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushSettingsViewModel_Factory implements Factory<PushSettingsViewModel> {
  private final Provider<PopupManager> popupManagerProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  /**
   * Keeps the Providers unresolved, so building the factory does not create either dependency.
   */
  public PushSettingsViewModel_Factory(Provider<PopupManager> popupManagerProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider) {
    this.popupManagerProvider = popupManagerProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
  }

  /**
   * Each call produces a new view model and queries both Providers again.
   */
  @Override
  public PushSettingsViewModel get() {
    return newInstance(popupManagerProvider.get(), favoritesRepositoryProvider.get());
  }

  public static PushSettingsViewModel_Factory create(Provider<PopupManager> popupManagerProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider) {
    return new PushSettingsViewModel_Factory(popupManagerProvider, favoritesRepositoryProvider);
  }

  public static PushSettingsViewModel newInstance(PopupManager popupManager,
      FavoritesRepository favoritesRepository) {
    return new PushSettingsViewModel(popupManager, favoritesRepository);
  }
}
