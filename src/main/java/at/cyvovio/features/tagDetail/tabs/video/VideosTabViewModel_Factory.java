/*
 * Builds VideosTabViewModel instances that need a tag id known only at call time. The popup
 * manager and video repository come from Providers stored at construction. get(tagId) takes the id
 * as an argument and combines all three values in newInstance. This class implements no interface
 * itself; VideosTabViewModel_Factory_Impl wraps it.
 */
package at.cyvovio.features.tagDetail.tabs.video;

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
   * Providers are resolved on every call, so each call returns a separate view model for the given
   * tag id.
   */
  public VideosTabViewModel get(String tagId) {
    return newInstance(popupManagerProvider.get(), videoRepositoryProvider.get(), tagId);
  }

  public static VideosTabViewModel_Factory create(Provider<PopupManager> popupManagerProvider,
      Provider<VideoRepository> videoRepositoryProvider) {
    return new VideosTabViewModel_Factory(popupManagerProvider, videoRepositoryProvider);
  }

  public static VideosTabViewModel newInstance(PopupManager popupManager,
      VideoRepository videoRepository, String tagId) {
    return new VideosTabViewModel(popupManager, videoRepository, tagId);
  }
}
