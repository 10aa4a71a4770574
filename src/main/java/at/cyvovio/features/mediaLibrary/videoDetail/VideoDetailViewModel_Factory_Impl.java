/*
 * Adapts VideoDetailViewModel_Factory to the VideoDetailViewModel.Factory interface. create(Video)
 * forwards the video to the delegate's get, so each call builds a new view model with freshly
 * resolved dependencies. The two static methods wrap a new adapter in an InstanceFactory, one
 * typed as a javax.inject Provider and the other as a dagger.internal Provider.
 */
package at.cyvovio.features.mediaLibrary.videoDetail;

import at.cyvovio.business.model.data.Video;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class VideoDetailViewModel_Factory_Impl implements VideoDetailViewModel.Factory {
  private final VideoDetailViewModel_Factory delegateFactory;

  /**
   * Package-private, so code outside this package obtains the adapter only through the static
   * methods.
   */
  VideoDetailViewModel_Factory_Impl(VideoDetailViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public VideoDetailViewModel create(Video video) {
    return delegateFactory.get(video);
  }

  /**
   * Each call wraps a new adapter, but the returned provider always hands back that same adapter.
   */
  public static Provider<VideoDetailViewModel.Factory> create(
      VideoDetailViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new VideoDetailViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<VideoDetailViewModel.Factory> createFactoryProvider(
      VideoDetailViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new VideoDetailViewModel_Factory_Impl(delegateFactory));
  }
}
