/*
 * Gives Dagger a MatchCenterApi built by RestModule.provideMatchCenterApi from a Retrofit that
 * retrofitProvider supplies. The module and provider are set once at construction, and get()
 * builds anew each time it is called.
 */
package at.cyvovio.application.injection;

import at.cyvovio.business.rest.MatchCenterApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_ProvideMatchCenterApiFactory implements Factory<MatchCenterApi> {
  private final RestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestModule_ProvideMatchCenterApiFactory(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MatchCenterApi get() {
    return provideMatchCenterApi(module, retrofitProvider.get());
  }

  public static RestModule_ProvideMatchCenterApiFactory create(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestModule_ProvideMatchCenterApiFactory(module, retrofitProvider);
  }

  public static MatchCenterApi provideMatchCenterApi(RestModule instance, Retrofit retrofit) {
    // Usable without a factory instance; a null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMatchCenterApi(retrofit));
  }
}
