/*
 * Builds MediaLibraryViewModel instances for Dagger from three providers captured at construction.
 * get() resolves the media library repository, the favorites repository and the tracking helper in
 * that order and passes them to newInstance, which calls the view model constructor. create and
 * the public constructor yield the same factory.
 */
package at.cyvovio.features.mediaLibrary.tab;

import at.cyvovio.application.repositories.FavoritesRepository;
import at.cyvovio.application.repositories.MediaLibraryRepository;
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaLibraryViewModel_Factory implements Factory<MediaLibraryViewModel> {
  private final Provider<MediaLibraryRepository> mediaLibraryRepoProvider;

  private final Provider<FavoritesRepository> favoritesRepoProvider;

  private final Provider<OEWATrackingHelper> oewaTrackingHelperProvider;

  public MediaLibraryViewModel_Factory(Provider<MediaLibraryRepository> mediaLibraryRepoProvider,
      Provider<FavoritesRepository> favoritesRepoProvider,
      Provider<OEWATrackingHelper> oewaTrackingHelperProvider) {
    this.mediaLibraryRepoProvider = mediaLibraryRepoProvider;
    this.favoritesRepoProvider = favoritesRepoProvider;
    this.oewaTrackingHelperProvider = oewaTrackingHelperProvider;
  }

  @Override
  public MediaLibraryViewModel get() {
    // All three providers are resolved afresh on each call, so repeated calls create separate view
    // models whose shared dependencies depend on provider scoping.
    return newInstance(mediaLibraryRepoProvider.get(), favoritesRepoProvider.get(), oewaTrackingHelperProvider.get());
  }

  public static MediaLibraryViewModel_Factory create(
      Provider<MediaLibraryRepository> mediaLibraryRepoProvider,
      Provider<FavoritesRepository> favoritesRepoProvider,
      Provider<OEWATrackingHelper> oewaTrackingHelperProvider) {
    return new MediaLibraryViewModel_Factory(mediaLibraryRepoProvider, favoritesRepoProvider, oewaTrackingHelperProvider);
  }

  /**
   * The parameter order must match the view model constructor, because the values are passed
   * positionally.
   */
  public static MediaLibraryViewModel newInstance(MediaLibraryRepository mediaLibraryRepo,
      FavoritesRepository favoritesRepo, OEWATrackingHelper oewaTrackingHelper) {
    return new MediaLibraryViewModel(mediaLibraryRepo, favoritesRepo, oewaTrackingHelper);
  }
}
