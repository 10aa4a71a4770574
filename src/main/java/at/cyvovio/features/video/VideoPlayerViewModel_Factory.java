/*
 * Creates VideoPlayerViewModel objects from a popup manager and a SavedStateHandle, exposed as a
 * Factory<VideoPlayerViewModel>. Both providers are stored at construction, and each get asks them
 * for a value. The view model therefore receives whatever SavedStateHandle the provider yields at
 * that moment. newInstance skips the providers for callers that already hold both objects, and
 * create is a static alternative to the constructor.
 */
package at.cyvovio.features.video;

import androidx.lifecycle.SavedStateHandle;

import at.cyvovio.ui.manager.popup.core.PopupManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoPlayerViewModel_Factory implements Factory<VideoPlayerViewModel> {
  private final Provider<PopupManager> popupManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public VideoPlayerViewModel_Factory(Provider<PopupManager> popupManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.popupManagerProvider = popupManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public VideoPlayerViewModel get() {
    return newInstance(popupManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static VideoPlayerViewModel_Factory create(Provider<PopupManager> popupManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new VideoPlayerViewModel_Factory(popupManagerProvider, savedStateHandleProvider);
  }

  public static VideoPlayerViewModel newInstance(PopupManager popupManager,
      SavedStateHandle savedStateHandle) {
    return new VideoPlayerViewModel(popupManager, savedStateHandle);
  }
}
