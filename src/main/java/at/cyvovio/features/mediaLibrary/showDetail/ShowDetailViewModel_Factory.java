/*
 * Builds ShowDetailViewModel instances for Dagger from four dependency providers captured at
 * construction. get() asks each provider for a value in a fixed order (saved state handle, popup
 * manager, video repository, tracking helper) and hands them to newInstance, which calls the view
 * model constructor directly. create is the static way to build the factory, and newInstance
 * serves callers that already hold the four dependencies.
 */
package at.cyvovio.features.mediaLibrary.showDetail;

import androidx.lifecycle.SavedStateHandle;

import at.cyvovio.application.repositories.VideoRepository;
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper;
import at.cyvovio.ui.manager.popup.core.PopupManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the view model graph can request a ShowDetailViewModel through
 * get() without knowing its constructor.
 */
public final class ShowDetailViewModel_Factory implements Factory<ShowDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PopupManager> popupManagerProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<OEWATrackingHelper> oewaTrackingHelperProvider;

  public ShowDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PopupManager> popupManagerProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<OEWATrackingHelper> oewaTrackingHelperProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.popupManagerProvider = popupManagerProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.oewaTrackingHelperProvider = oewaTrackingHelperProvider;
  }

  @Override
  public ShowDetailViewModel get() {
    // Every call resolves all four providers again, so whether two view models share a dependency
    // depends on how that provider is scoped; the argument order has to match newInstance.
    return newInstance(savedStateHandleProvider.get(), popupManagerProvider.get(), videoRepositoryProvider.get(), oewaTrackingHelperProvider.get());
  }

  public static ShowDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PopupManager> popupManagerProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<OEWATrackingHelper> oewaTrackingHelperProvider) {
    return new ShowDetailViewModel_Factory(savedStateHandleProvider, popupManagerProvider, videoRepositoryProvider, oewaTrackingHelperProvider);
  }

  /**
   * Bypasses the providers entirely, so it works only when the caller already has every dependency
   * in hand.
   */
  public static ShowDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      PopupManager popupManager, VideoRepository videoRepository,
      OEWATrackingHelper oewaTrackingHelper) {
    return new ShowDetailViewModel(savedStateHandle, popupManager, videoRepository, oewaTrackingHelper);
  }
}
