/*
 * Builds CompetitionDetailsViewModel from six dependencies: a PopupManager, news, match-center and
 * tags repositories, an OEWATrackingHelper and a SavedStateHandle. Each dependency is held as a
 * Provider and resolved only inside get(), which passes them to newInstance in constructor order.
 * CompetitionDetailsViewModel_HiltModules binds the same ViewModel class into Hilt's ViewModel
 * map, and this factory supplies the instances.
 */
package at.cyvovio.features.competitions;

import androidx.lifecycle.SavedStateHandle;

import at.cyvovio.application.repositories.MatchCenterRepository;
import at.cyvovio.application.repositories.NewsRepository;
import at.cyvovio.application.repositories.TagsRepository;
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper;
import at.cyvovio.ui.manager.popup.core.PopupManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompetitionDetailsViewModel_Factory implements Factory<CompetitionDetailsViewModel> {
  private final Provider<PopupManager> popupManagerProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<MatchCenterRepository> matchCenterRepositoryProvider;

  private final Provider<TagsRepository> tagsRepositoryProvider;

  private final Provider<OEWATrackingHelper> oewaTrackingHelperProvider;

  /**
   * Resolved on every get(), so the ViewModel receives the SavedStateHandle that the Provider
   * returns at creation time, not one captured when this factory was built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CompetitionDetailsViewModel_Factory(Provider<PopupManager> popupManagerProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<MatchCenterRepository> matchCenterRepositoryProvider,
      Provider<TagsRepository> tagsRepositoryProvider,
      Provider<OEWATrackingHelper> oewaTrackingHelperProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.popupManagerProvider = popupManagerProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.matchCenterRepositoryProvider = matchCenterRepositoryProvider;
    this.tagsRepositoryProvider = tagsRepositoryProvider;
    this.oewaTrackingHelperProvider = oewaTrackingHelperProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CompetitionDetailsViewModel get() {
    // Nothing is cached here: every call resolves all six providers and constructs a new
    // ViewModel, so the lifetime of the result is governed by whatever owns it.
    return newInstance(popupManagerProvider.get(), newsRepositoryProvider.get(), matchCenterRepositoryProvider.get(), tagsRepositoryProvider.get(), oewaTrackingHelperProvider.get(), savedStateHandleProvider.get());
  }

  public static CompetitionDetailsViewModel_Factory create(
      Provider<PopupManager> popupManagerProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<MatchCenterRepository> matchCenterRepositoryProvider,
      Provider<TagsRepository> tagsRepositoryProvider,
      Provider<OEWATrackingHelper> oewaTrackingHelperProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CompetitionDetailsViewModel_Factory(popupManagerProvider, newsRepositoryProvider, matchCenterRepositoryProvider, tagsRepositoryProvider, oewaTrackingHelperProvider, savedStateHandleProvider);
  }

  /**
   * Direct construction path for callers that already hold the six dependencies; the argument
   * order mirrors the ViewModel constructor.
   */
  public static CompetitionDetailsViewModel newInstance(PopupManager popupManager,
      NewsRepository newsRepository, MatchCenterRepository matchCenterRepository,
      TagsRepository tagsRepository, OEWATrackingHelper oewaTrackingHelper,
      SavedStateHandle savedStateHandle) {
    return new CompetitionDetailsViewModel(popupManager, newsRepository, matchCenterRepository, tagsRepository, oewaTrackingHelper, savedStateHandle);
  }
}
