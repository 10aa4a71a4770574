/*
 * Builds VideosTabViewModel objects that need a competition id given at call time besides two
 * injected dependencies. Providers for the popup manager and video repository are stored once, and
 * each get call asks both for a value before passing them with the id to the constructor through
 * newInstance.
 */
package at.cyvovio.features.competitions.tabs.video;

import at.cyvovio.application.repositories.VideoRepository;
import at.cyvovio.ui.manager.popup.core.PopupManager;

import javax.inject.Provider;

public final class VideosTabViewModel_Factory {
  private final Provider<PopupManager> popupManagerProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  public VideosTabViewModel_Factory(Provider<PopupManager> popupManagerProvider,
      Provider<VideoRepository> videoRepositoryProvider) {
    this.popupManagerProvider = popupManagerProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  /**
   * Both providers are queried on every call, so whether two view models share a popup manager or
   * repository depends on how those providers were bound.
   */
  public VideosTabViewModel get(String competitionId) {
    return newInstance(popupManagerProvider.get(), videoRepositoryProvider.get(), competitionId);
  }

  public static VideosTabViewModel_Factory create(Provider<PopupManager> popupManagerProvider,
      Provider<VideoRepository> videoRepositoryProvider) {
    return new VideosTabViewModel_Factory(popupManagerProvider, videoRepositoryProvider);
  }

  public static VideosTabViewModel newInstance(PopupManager popupManager,
      VideoRepository videoRepository, String competitionId) {
    return new VideosTabViewModel(popupManager, videoRepository, competitionId);
  }
}
