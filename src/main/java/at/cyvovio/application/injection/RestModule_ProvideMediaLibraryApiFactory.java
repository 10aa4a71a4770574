/*
 * Supplies MediaLibraryApi instances. Each get() pulls a Retrofit from retrofitProvider and hands
 * it to RestModule.provideMediaLibraryApi. No result is kept, so repeated calls reach the module
 * again every time.
 */
package at.cyvovio.application.injection;

import at.cyvovio.business.rest.MediaLibraryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_ProvideMediaLibraryApiFactory implements Factory<MediaLibraryApi> {
  private final RestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestModule_ProvideMediaLibraryApiFactory(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MediaLibraryApi get() {
    return provideMediaLibraryApi(module, retrofitProvider.get());
  }

  public static RestModule_ProvideMediaLibraryApiFactory create(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestModule_ProvideMediaLibraryApiFactory(module, retrofitProvider);
  }

  public static MediaLibraryApi provideMediaLibraryApi(RestModule instance, Retrofit retrofit) {
    // The module's result is checked for null; null raises NullPointerException instead of
    // entering the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaLibraryApi(retrofit));
  }
}
