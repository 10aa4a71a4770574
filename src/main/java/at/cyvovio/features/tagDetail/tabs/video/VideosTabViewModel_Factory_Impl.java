/*
 * Adapts VideosTabViewModel_Factory to the VideosTabViewModel.Factory interface by forwarding
 * create(tagId) to the delegate's get(tagId). Each static method wraps one new adapter in an
 * InstanceFactory. One returns it as a javax.inject.Provider and the other as a
 * dagger.internal.Provider, and the resulting provider returns that same adapter every time.
 */
package at.cyvovio.features.tagDetail.tabs.video;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideosTabViewModel_Factory_Impl implements VideosTabViewModel.Factory {
  private final VideosTabViewModel_Factory delegateFactory;

  VideosTabViewModel_Factory_Impl(VideosTabViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public VideosTabViewModel create(String tagId) {
    return delegateFactory.get(tagId);
  }

  public static Provider<VideosTabViewModel.Factory> create(
      VideosTabViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new VideosTabViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<VideosTabViewModel.Factory> createFactoryProvider(
      VideosTabViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new VideosTabViewModel_Factory_Impl(delegateFactory));
  }
}
