/*
 * Produces VideoApi instances for Dagger. Each call fetches a Retrofit from retrofitProvider and
 * gives it to RestModule.provideVideoApi. Repeated get() calls repeat both steps.
 */
package at.cyvovio.application.injection;

import at.cyvovio.business.rest.VideoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_ProvideVideoApiFactory implements Factory<VideoApi> {
  private final RestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestModule_ProvideVideoApiFactory(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VideoApi get() {
    return provideVideoApi(module, retrofitProvider.get());
  }

  public static RestModule_ProvideVideoApiFactory create(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestModule_ProvideVideoApiFactory(module, retrofitProvider);
  }

  public static VideoApi provideVideoApi(RestModule instance, Retrofit retrofit) {
    // NullPointerException results if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoApi(retrofit));
  }
}
