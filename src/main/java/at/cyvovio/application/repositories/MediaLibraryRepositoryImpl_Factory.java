/*
 * Supplies MediaLibraryRepositoryImpl instances to a Dagger graph from a MediaLibraryApi provider
 * and an AppConnectivity provider. The providers are stored once, by create() or the constructor.
 * get() resolves both on every call and passes them to newInstance, which makes the only
 * constructor call.
 */
package at.cyvovio.application.repositories;

import at.cyvovio.application.connectivity.AppConnectivity;
import at.cyvovio.business.rest.MediaLibraryApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaLibraryRepositoryImpl_Factory implements Factory<MediaLibraryRepositoryImpl> {
  private final Provider<MediaLibraryApi> mediaLibraryApiProvider;

  private final Provider<AppConnectivity> appConnectivityProvider;

  public MediaLibraryRepositoryImpl_Factory(Provider<MediaLibraryApi> mediaLibraryApiProvider,
      Provider<AppConnectivity> appConnectivityProvider) {
    this.mediaLibraryApiProvider = mediaLibraryApiProvider;
    this.appConnectivityProvider = appConnectivityProvider;
  }

  @Override
  public MediaLibraryRepositoryImpl get() {
    // Providers are queried in parameter order and their results go straight through, with no null
    // check or caching in between.
    return newInstance(mediaLibraryApiProvider.get(), appConnectivityProvider.get());
  }

  public static MediaLibraryRepositoryImpl_Factory create(
      Provider<MediaLibraryApi> mediaLibraryApiProvider,
      Provider<AppConnectivity> appConnectivityProvider) {
    return new MediaLibraryRepositoryImpl_Factory(mediaLibraryApiProvider, appConnectivityProvider);
  }

  public static MediaLibraryRepositoryImpl newInstance(MediaLibraryApi mediaLibraryApi,
      AppConnectivity appConnectivity) {
    return new MediaLibraryRepositoryImpl(mediaLibraryApi, appConnectivity);
  }
}
