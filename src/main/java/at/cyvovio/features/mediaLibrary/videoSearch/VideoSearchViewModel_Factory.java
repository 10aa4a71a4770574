/*
 * Builds VideoSearchViewModel instances for Dagger from six providers of its dependencies. The
 * factory is made once through create or the constructor, and it holds only the providers. Each
 * later get call asks every provider for an object and passes the results, in the constructor's
 * order, to newInstance, which calls the view model constructor. Code that already has all six
 * dependencies can call newInstance directly and skip the providers.
 */
package at.cyvovio.features.mediaLibrary.videoSearch;

import androidx.lifecycle.SavedStateHandle;

import at.cyvovio.application.repositories.TagsRepository;
import at.cyvovio.application.repositories.VideoRepository;
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper;
import at.cyvovio.ui.manager.popup.core.PopupManager;
import at.cyvovio.ui.manager.tabbar.core.TabBarManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoSearchViewModel_Factory implements Factory<VideoSearchViewModel> {
  // The providers are stored instead of their objects, so no dependency is resolved until get
  // runs.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<TagsRepository> tagsRepositoryProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<PopupManager> popupManagerProvider;

  private final Provider<OEWATrackingHelper> oewaTrackingHelperProvider;

  private final Provider<TabBarManager> tabBarManagerProvider;

  public VideoSearchViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TagsRepository> tagsRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider, Provider<PopupManager> popupManagerProvider,
      Provider<OEWATrackingHelper> oewaTrackingHelperProvider,
      Provider<TabBarManager> tabBarManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.tagsRepositoryProvider = tagsRepositoryProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.popupManagerProvider = popupManagerProvider;
    this.oewaTrackingHelperProvider = oewaTrackingHelperProvider;
    this.tabBarManagerProvider = tabBarManagerProvider;
  }

  // Each call returns a new view model, because newInstance always invokes the constructor.
  // Whether the six dependencies are shared across calls depends on what each provider returns.
  @Override
  public VideoSearchViewModel get() {
    return newInstance(savedStateHandleProvider.get(), tagsRepositoryProvider.get(), videoRepositoryProvider.get(), popupManagerProvider.get(), oewaTrackingHelperProvider.get(), tabBarManagerProvider.get());
  }

  // Static entry point that only wraps the six providers and resolves none of them.
  public static VideoSearchViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TagsRepository> tagsRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider, Provider<PopupManager> popupManagerProvider,
      Provider<OEWATrackingHelper> oewaTrackingHelperProvider,
      Provider<TabBarManager> tabBarManagerProvider) {
    return new VideoSearchViewModel_Factory(savedStateHandleProvider, tagsRepositoryProvider, videoRepositoryProvider, popupManagerProvider, oewaTrackingHelperProvider, tabBarManagerProvider);
  }

  // Parameters are passed through unchanged in the constructor's order. A change to that
  // constructor's signature must be mirrored here and in get.
  public static VideoSearchViewModel newInstance(SavedStateHandle savedStateHandle,
      TagsRepository tagsRepository, VideoRepository videoRepository, PopupManager popupManager,
      OEWATrackingHelper oewaTrackingHelper, TabBarManager tabBarManager) {
    return new VideoSearchViewModel(savedStateHandle, tagsRepository, videoRepository, popupManager, oewaTrackingHelper, tabBarManager);
  }
}
