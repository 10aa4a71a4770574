/*
 * Adapts VideosTabViewModel_Factory to the VideosTabViewModel.Factory interface, so callers pass a
 * competition id and receive a view model. Each static method wraps one adapter in an
 * InstanceFactory, whose get returns that same adapter object every time.
 */
package at.cyvovio.features.competitions.tabs.video;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class VideosTabViewModel_Factory_Impl implements VideosTabViewModel.Factory {
  private final VideosTabViewModel_Factory delegateFactory;

  VideosTabViewModel_Factory_Impl(VideosTabViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public VideosTabViewModel create(String competitionId) {
    return delegateFactory.get(competitionId);
  }

  public static Provider<VideosTabViewModel.Factory> create(
      VideosTabViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new VideosTabViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same as create above, but typed as Dagger's internal Provider instead of
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<VideosTabViewModel.Factory> createFactoryProvider(
      VideosTabViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new VideosTabViewModel_Factory_Impl(delegateFactory));
  }
}
