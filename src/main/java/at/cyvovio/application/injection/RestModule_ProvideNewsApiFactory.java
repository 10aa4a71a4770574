/*
 * Produces NewsApi objects from RestModule.provideNewsApi, feeding it a Retrofit fetched from
 * retrofitProvider on each get(). The factory caches nothing itself.
 */
package at.cyvovio.application.injection;

import at.cyvovio.business.rest.NewsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_ProvideNewsApiFactory implements Factory<NewsApi> {
  private final RestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestModule_ProvideNewsApiFactory(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NewsApi get() {
    return provideNewsApi(module, retrofitProvider.get());
  }

  public static RestModule_ProvideNewsApiFactory create(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestModule_ProvideNewsApiFactory(module, retrofitProvider);
  }

  public static NewsApi provideNewsApi(RestModule instance, Retrofit retrofit) {
    // A null module result becomes a NullPointerException rather than a null NewsApi.
    return Preconditions.checkNotNullFromProvides(instance.provideNewsApi(retrofit));
  }
}
