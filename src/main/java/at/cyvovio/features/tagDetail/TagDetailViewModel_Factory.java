/*
 * Creates TagDetailViewModel instances for Dagger from six Providers kept in fields. get()
 * resolves the popup manager, news repository, match center repository, tags repository, OEWA
 * tracking helper and saved state handle, in that order. It then passes them to newInstance, which
 * calls the constructor. create matches the constructor and resolves nothing, so dependency
 * lookups happen only when get() is called.
 */
package at.cyvovio.features.tagDetail;

import androidx.lifecycle.SavedStateHandle;

import at.cyvovio.application.repositories.MatchCenterRepository;
import at.cyvovio.application.repositories.NewsRepository;
import at.cyvovio.application.repositories.TagsRepository;
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper;
import at.cyvovio.ui.manager.popup.core.PopupManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagDetailViewModel_Factory implements Factory<TagDetailViewModel> {
  private final Provider<PopupManager> popupManagerProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<MatchCenterRepository> matchCenterRepositoryProvider;

  private final Provider<TagsRepository> tagsRepositoryProvider;

  private final Provider<OEWATrackingHelper> oewaTrackingHelperProvider;

  /**
   * Resolved last in get(), after the other five providers.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public TagDetailViewModel_Factory(Provider<PopupManager> popupManagerProvider,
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
  public TagDetailViewModel get() {
    // Every call resolves all six providers and returns a new view model. Java evaluates all
    // arguments before newInstance runs, so a provider that throws stops construction before the
    // constructor is reached.
    return newInstance(popupManagerProvider.get(), newsRepositoryProvider.get(), matchCenterRepositoryProvider.get(), tagsRepositoryProvider.get(), oewaTrackingHelperProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Equal to the constructor; the providers are stored, not called.
   */
  public static TagDetailViewModel_Factory create(Provider<PopupManager> popupManagerProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<MatchCenterRepository> matchCenterRepositoryProvider,
      Provider<TagsRepository> tagsRepositoryProvider,
      Provider<OEWATrackingHelper> oewaTrackingHelperProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new TagDetailViewModel_Factory(popupManagerProvider, newsRepositoryProvider, matchCenterRepositoryProvider, tagsRepositoryProvider, oewaTrackingHelperProvider, savedStateHandleProvider);
  }

  /**
   * Builds the view model from dependencies the caller has already resolved, without using any
   * provider.
   */
  public static TagDetailViewModel newInstance(PopupManager popupManager,
      NewsRepository newsRepository, MatchCenterRepository matchCenterRepository,
      TagsRepository tagsRepository, OEWATrackingHelper oewaTrackingHelper,
      SavedStateHandle savedStateHandle) {
    return new TagDetailViewModel(popupManager, newsRepository, matchCenterRepository, tagsRepository, oewaTrackingHelper, savedStateHandle);
  }
}
