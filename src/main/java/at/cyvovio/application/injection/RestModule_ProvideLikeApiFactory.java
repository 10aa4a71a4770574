/*
 * Supplies LikeApi objects by passing a freshly fetched Retrofit from retrofitProvider to
 * RestModule.provideLikeApi. Nothing is stored between calls, so every get() repeats the fetch and
 * the module call.
 */
package at.cyvovio.application.injection;

import at.cyvovio.business.rest.LikeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_ProvideLikeApiFactory implements Factory<LikeApi> {
  private final RestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestModule_ProvideLikeApiFactory(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LikeApi get() {
    return provideLikeApi(module, retrofitProvider.get());
  }

  public static RestModule_ProvideLikeApiFactory create(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestModule_ProvideLikeApiFactory(module, retrofitProvider);
  }

  public static LikeApi provideLikeApi(RestModule instance, Retrofit retrofit) {
    // Rejects a null result from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLikeApi(retrofit));
  }
}
