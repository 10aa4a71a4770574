/*
 * Builds VideoDetailViewModel instances that need a Video supplied at call time together with
 * twelve provided dependencies. The constructor stores the twelve providers, and get(Video)
 * resolves each one, places the video in second position and calls newInstance. This class does
 * not implement Dagger's Factory, because its get takes an argument.
 * VideoDetailViewModel_Factory_Impl wraps it and exposes it as VideoDetailViewModel.Factory, so
 * callers pass only the video.
 */
package at.cyvovio.features.mediaLibrary.videoDetail;

import androidx.lifecycle.SavedStateHandle;

import at.cyvovio.application.auth.AuthManager;
import at.cyvovio.application.repositories.AuthRepository;
import at.cyvovio.application.repositories.FavoritesRepository;
import at.cyvovio.application.repositories.LikeRepository;
import at.cyvovio.application.repositories.MediaLibraryRepository;
import at.cyvovio.application.repositories.VideoRepository;
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper;
import at.cyvovio.business.model.data.Video;
import at.cyvovio.business.usecases.LoginUseCase;
import at.cyvovio.business.util.TruendoManager;
import at.cyvovio.ui.components.webview.WebViewBridge;
import at.cyvovio.ui.manager.popup.core.PopupManager;

import javax.inject.Provider;

/**
 * Callers reach this class through VideoDetailViewModel_Factory_Impl, which supplies the Video for
 * each request.
 */
public final class VideoDetailViewModel_Factory {
  /**
   * The twelve provider fields are final and are set only in the constructor, so one factory
   * always draws from the same dependency sources.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<WebViewBridge> webViewBridgeProvider;

  private final Provider<TruendoManager> truendoManagerProvider;

  private final Provider<MediaLibraryRepository> mediaLibraryRepoProvider;

  private final Provider<FavoritesRepository> favoritesRepoProvider;

  private final Provider<LikeRepository> likeRepoProvider;

  private final Provider<OEWATrackingHelper> oewaTrackingHelperProvider;

  private final Provider<VideoRepository> videoRepoProvider;

  private final Provider<PopupManager> popupManagerProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AuthRepository> authRepoProvider;

  public VideoDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<WebViewBridge> webViewBridgeProvider,
      Provider<TruendoManager> truendoManagerProvider,
      Provider<MediaLibraryRepository> mediaLibraryRepoProvider,
      Provider<FavoritesRepository> favoritesRepoProvider,
      Provider<LikeRepository> likeRepoProvider,
      Provider<OEWATrackingHelper> oewaTrackingHelperProvider,
      Provider<VideoRepository> videoRepoProvider, Provider<PopupManager> popupManagerProvider,
      Provider<LoginUseCase> loginUseCaseProvider, Provider<AuthManager> authManagerProvider,
      Provider<AuthRepository> authRepoProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.webViewBridgeProvider = webViewBridgeProvider;
    this.truendoManagerProvider = truendoManagerProvider;
    this.mediaLibraryRepoProvider = mediaLibraryRepoProvider;
    this.favoritesRepoProvider = favoritesRepoProvider;
    this.likeRepoProvider = likeRepoProvider;
    this.oewaTrackingHelperProvider = oewaTrackingHelperProvider;
    this.videoRepoProvider = videoRepoProvider;
    this.popupManagerProvider = popupManagerProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.authManagerProvider = authManagerProvider;
    this.authRepoProvider = authRepoProvider;
  }

  /**
   * The video is passed through unchanged and is never taken from a provider, so each call can
   * build a view model for a different video. All twelve providers are resolved on every call.
   */
  public VideoDetailViewModel get(Video video) {
    return newInstance(savedStateHandleProvider.get(), video, webViewBridgeProvider.get(), truendoManagerProvider.get(), mediaLibraryRepoProvider.get(), favoritesRepoProvider.get(), likeRepoProvider.get(), oewaTrackingHelperProvider.get(), videoRepoProvider.get(), popupManagerProvider.get(), loginUseCaseProvider.get(), authManagerProvider.get(), authRepoProvider.get());
  }

  /**
   * Static counterpart of the constructor; the providers must be given in the same order as the
   * fields.
   */
  public static VideoDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<WebViewBridge> webViewBridgeProvider,
      Provider<TruendoManager> truendoManagerProvider,
      Provider<MediaLibraryRepository> mediaLibraryRepoProvider,
      Provider<FavoritesRepository> favoritesRepoProvider,
      Provider<LikeRepository> likeRepoProvider,
      Provider<OEWATrackingHelper> oewaTrackingHelperProvider,
      Provider<VideoRepository> videoRepoProvider, Provider<PopupManager> popupManagerProvider,
      Provider<LoginUseCase> loginUseCaseProvider, Provider<AuthManager> authManagerProvider,
      Provider<AuthRepository> authRepoProvider) {
    return new VideoDetailViewModel_Factory(savedStateHandleProvider, webViewBridgeProvider, truendoManagerProvider, mediaLibraryRepoProvider, favoritesRepoProvider, likeRepoProvider, oewaTrackingHelperProvider, videoRepoProvider, popupManagerProvider, loginUseCaseProvider, authManagerProvider, authRepoProvider);
  }

  /**
   * Takes thirteen arguments in the constructor's order, with the video second, right after the
   * saved state handle. Swapping two arguments of the same type would compile but wire the wrong
   * dependency.
   */
  public static VideoDetailViewModel newInstance(SavedStateHandle savedStateHandle, Video video,
      WebViewBridge webViewBridge, TruendoManager truendoManager,
      MediaLibraryRepository mediaLibraryRepo, FavoritesRepository favoritesRepo,
      LikeRepository likeRepo, OEWATrackingHelper oewaTrackingHelper, VideoRepository videoRepo,
      PopupManager popupManager, LoginUseCase loginUseCase, AuthManager authManager,
      AuthRepository authRepo) {
    return new VideoDetailViewModel(savedStateHandle, video, webViewBridge, truendoManager, mediaLibraryRepo, favoritesRepo, likeRepo, oewaTrackingHelper, videoRepo, popupManager, loginUseCase, authManager, authRepo);
  }
}
