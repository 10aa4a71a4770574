/*
 * Gives Dagger a VideoStreamApi from RestModule.provideVideoStreamApi, using a Retrofit fetched
 * from retrofitProvider on each get(). The module and provider are set once in the constructor,
 * and nothing else is stored.
 */
package at.cyvovio.application.injection;

import at.cyvovio.business.rest.VideoStreamApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_ProvideVideoStreamApiFactory implements Factory<VideoStreamApi> {
  private final RestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestModule_ProvideVideoStreamApiFactory(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VideoStreamApi get() {
    return provideVideoStreamApi(module, retrofitProvider.get());
  }

  public static RestModule_ProvideVideoStreamApiFactory create(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestModule_ProvideVideoStreamApiFactory(module, retrofitProvider);
  }

  public static VideoStreamApi provideVideoStreamApi(RestModule instance, Retrofit retrofit) {
    // Callable without a factory instance; a null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoStreamApi(retrofit));
  }
}
