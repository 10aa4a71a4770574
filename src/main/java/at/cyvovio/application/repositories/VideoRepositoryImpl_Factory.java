/*
 * Supplies VideoRepositoryImpl instances to a Dagger graph from four providers: a VideoApi, a
 * VideoStreamApi, the connectivity helper and a LikeRepository. create() stores them, and get()
 * resolves all four on each call. newInstance forwards them to the constructor, so the video
 * repository gets its like repository through the graph instead of building one itself.
 */
package at.cyvovio.application.repositories;

import at.cyvovio.application.connectivity.AppConnectivity;
import at.cyvovio.business.rest.VideoApi;
import at.cyvovio.business.rest.VideoStreamApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoRepositoryImpl_Factory implements Factory<VideoRepositoryImpl> {
  private final Provider<VideoApi> videoApiProvider;

  private final Provider<VideoStreamApi> videoStreamAPiProvider;

  private final Provider<AppConnectivity> appConnectivityProvider;

  /**
   * The provider is typed as LikeRepository rather than LikeRepositoryImpl, so the video
   * repository receives whatever the graph binds to that type.
   */
  private final Provider<LikeRepository> likeRepositoryProvider;

  public VideoRepositoryImpl_Factory(Provider<VideoApi> videoApiProvider,
      Provider<VideoStreamApi> videoStreamAPiProvider,
      Provider<AppConnectivity> appConnectivityProvider,
      Provider<LikeRepository> likeRepositoryProvider) {
    this.videoApiProvider = videoApiProvider;
    this.videoStreamAPiProvider = videoStreamAPiProvider;
    this.appConnectivityProvider = appConnectivityProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
  }

  @Override
  public VideoRepositoryImpl get() {
    // Providers are resolved left to right in constructor order. No repository is cached, so each
    // call returns a new VideoRepositoryImpl.
    return newInstance(videoApiProvider.get(), videoStreamAPiProvider.get(), appConnectivityProvider.get(), likeRepositoryProvider.get());
  }

  public static VideoRepositoryImpl_Factory create(Provider<VideoApi> videoApiProvider,
      Provider<VideoStreamApi> videoStreamAPiProvider,
      Provider<AppConnectivity> appConnectivityProvider,
      Provider<LikeRepository> likeRepositoryProvider) {
    return new VideoRepositoryImpl_Factory(videoApiProvider, videoStreamAPiProvider, appConnectivityProvider, likeRepositoryProvider);
  }

  public static VideoRepositoryImpl newInstance(VideoApi videoApi, VideoStreamApi videoStreamAPi,
      AppConnectivity appConnectivity, LikeRepository likeRepository) {
    return new VideoRepositoryImpl(videoApi, videoStreamAPi, appConnectivity, likeRepository);
  }
}
