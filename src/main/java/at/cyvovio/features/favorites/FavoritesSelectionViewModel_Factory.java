/*
 * Builds FavoritesSelectionViewModel objects from five providers: a popup manager, the tag,
 * favorites and home repositories, and analytics. The constructor or create() stores the
 * providers, and get() resolves all five in a fixed order. It hands the results to newInstance,
 * which calls the view model constructor, and nothing is cached between calls.
 */
package at.cyvovio.features.favorites;

import at.cyvovio.application.repositories.FavoritesRepository;
import at.cyvovio.application.repositories.HomeRepository;
import at.cyvovio.application.repositories.TagsRepository;
import at.cyvovio.business.analytics.Analytics;
import at.cyvovio.ui.manager.popup.core.PopupManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesSelectionViewModel_Factory implements Factory<FavoritesSelectionViewModel> {
  private final Provider<PopupManager> popupManagerProvider;

  private final Provider<TagsRepository> tagsRepositoryProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Holds the providers unresolved, so no dependency is built until get() runs.
   */
  public FavoritesSelectionViewModel_Factory(Provider<PopupManager> popupManagerProvider,
      Provider<TagsRepository> tagsRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<HomeRepository> homeRepositoryProvider, Provider<Analytics> analyticsProvider) {
    this.popupManagerProvider = popupManagerProvider;
    this.tagsRepositoryProvider = tagsRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Each provider is resolved once per call, left to right, so a provider that throws stops
   * construction before later ones are asked. Two calls produce two separate view models.
   */
  @Override
  public FavoritesSelectionViewModel get() {
    return newInstance(popupManagerProvider.get(), tagsRepositoryProvider.get(), favoritesRepositoryProvider.get(), homeRepositoryProvider.get(), analyticsProvider.get());
  }

  /**
   * Gives the same result as calling the constructor directly.
   */
  public static FavoritesSelectionViewModel_Factory create(
      Provider<PopupManager> popupManagerProvider, Provider<TagsRepository> tagsRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<HomeRepository> homeRepositoryProvider, Provider<Analytics> analyticsProvider) {
    return new FavoritesSelectionViewModel_Factory(popupManagerProvider, tagsRepositoryProvider, favoritesRepositoryProvider, homeRepositoryProvider, analyticsProvider);
  }

  /**
   * Bypasses the providers entirely, so the caller must pass all five dependencies already built.
   */
  public static FavoritesSelectionViewModel newInstance(PopupManager popupManager,
      TagsRepository tagsRepository, FavoritesRepository favoritesRepository,
      HomeRepository homeRepository, Analytics analytics) {
    return new FavoritesSelectionViewModel(popupManager, tagsRepository, favoritesRepository, homeRepository, analytics);
  }
}
