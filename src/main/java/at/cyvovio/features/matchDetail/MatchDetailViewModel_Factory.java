/*
 * Builds MatchDetailViewModel objects for Dagger from five dependency providers, including an
 * Android Context. The constructor and create() store the providers. get() resolves all of them in
 * constructor order and calls newInstance(), which invokes the MatchDetailViewModel constructor.
 */
package at.cyvovio.features.matchDetail;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import at.cyvovio.application.repositories.MatchCenterRepository;
import at.cyvovio.application.repositories.VideoRepository;
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MatchDetailViewModel_Factory implements Factory<MatchDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * The Context arrives through a provider like the other dependencies; which Context it is
   * depends on that provider's binding.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MatchCenterRepository> matchCenterRepositoryProvider;

  private final Provider<OEWATrackingHelper> oewaTrackingHelperProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  public MatchDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> contextProvider,
      Provider<MatchCenterRepository> matchCenterRepositoryProvider,
      Provider<OEWATrackingHelper> oewaTrackingHelperProvider,
      Provider<VideoRepository> videoRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
    this.matchCenterRepositoryProvider = matchCenterRepositoryProvider;
    this.oewaTrackingHelperProvider = oewaTrackingHelperProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  @Override
  public MatchDetailViewModel get() {
    // Each call resolves all five providers again and returns a new view model. An exception from
    // any provider ends the call before construction.
    return newInstance(savedStateHandleProvider.get(), contextProvider.get(), matchCenterRepositoryProvider.get(), oewaTrackingHelperProvider.get(), videoRepositoryProvider.get());
  }

  /**
   * Forwards to the constructor without checks, so null providers fail only inside get().
   */
  public static MatchDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider,
      Provider<MatchCenterRepository> matchCenterRepositoryProvider,
      Provider<OEWATrackingHelper> oewaTrackingHelperProvider,
      Provider<VideoRepository> videoRepositoryProvider) {
    return new MatchDetailViewModel_Factory(savedStateHandleProvider, contextProvider, matchCenterRepositoryProvider, oewaTrackingHelperProvider, videoRepositoryProvider);
  }

  /**
   * Argument order mirrors MatchDetailViewModel's constructor and must be kept aligned with it.
   */
  public static MatchDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      Context context, MatchCenterRepository matchCenterRepository,
      OEWATrackingHelper oewaTrackingHelper, VideoRepository videoRepository) {
    return new MatchDetailViewModel(savedStateHandle, context, matchCenterRepository, oewaTrackingHelper, videoRepository);
  }
}
