/*
 * Builds SearchViewModel instances for Dagger's dependency graph. The factory keeps one Provider
 * for each constructor dependency. Each call to get() asks every provider for a value and passes
 * the five results to the view model constructor through newInstance. The static create method
 * only wraps the providers, so no dependency is resolved until get() runs.
 */
package at.cyvovio.features.search;

import androidx.lifecycle.SavedStateHandle;

import at.cyvovio.application.repositories.NewsRepository;
import at.cyvovio.application.repositories.TagsRepository;
import at.cyvovio.business.analytics.Analytics;
import at.cyvovio.ui.manager.popup.core.PopupManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<PopupManager> popupManagerProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<TagsRepository> tagsRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SearchViewModel_Factory(Provider<PopupManager> popupManagerProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<TagsRepository> tagsRepositoryProvider, Provider<Analytics> analyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.popupManagerProvider = popupManagerProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.tagsRepositoryProvider = tagsRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SearchViewModel get() {
    // Each call resolves all five providers again and returns a new view model. The argument order
    // must follow the SearchViewModel constructor: popup manager, news repository, tags
    // repository, analytics, then saved state handle.
    return newInstance(popupManagerProvider.get(), newsRepositoryProvider.get(), tagsRepositoryProvider.get(), analyticsProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static entry point equal to the constructor; it stores the providers without calling them.
   */
  public static SearchViewModel_Factory create(Provider<PopupManager> popupManagerProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<TagsRepository> tagsRepositoryProvider, Provider<Analytics> analyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SearchViewModel_Factory(popupManagerProvider, newsRepositoryProvider, tagsRepositoryProvider, analyticsProvider, savedStateHandleProvider);
  }

  /**
   * Builds the view model directly from dependencies that are already resolved, so a caller
   * holding concrete instances can skip the providers.
   */
  public static SearchViewModel newInstance(PopupManager popupManager,
      NewsRepository newsRepository, TagsRepository tagsRepository, Analytics analytics,
      SavedStateHandle savedStateHandle) {
    return new SearchViewModel(popupManager, newsRepository, tagsRepository, analytics, savedStateHandle);
  }
}
