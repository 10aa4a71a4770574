/*
 * Supplies WinzoneApi objects by passing the Retrofit from retrofitProvider to
 * RestModule.provideWinzoneApi. Each get() repeats the provider lookup and the module call, with
 * no caching here.
 */
package at.cyvovio.application.injection;

import at.cyvovio.business.rest.WinzoneApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_ProvideWinzoneApiFactory implements Factory<WinzoneApi> {
  private final RestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestModule_ProvideWinzoneApiFactory(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WinzoneApi get() {
    return provideWinzoneApi(module, retrofitProvider.get());
  }

  public static RestModule_ProvideWinzoneApiFactory create(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestModule_ProvideWinzoneApiFactory(module, retrofitProvider);
  }

  public static WinzoneApi provideWinzoneApi(RestModule instance, Retrofit retrofit) {
    // If the module hands back null, this throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWinzoneApi(retrofit));
  }
}
