/*
 * Produces the Retrofit returned by RestModule.provideAuthenticatedRetrofit(), feeding it an
 * OkHttpClient and a Converter.Factory from its two providers. get() resolves the client before
 * the converter factory on each call and returns whatever the module builds after a null check; no
 * instance is held between calls.
 */
package at.cyvovio.application.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RestModule_ProvideAuthenticatedRetrofitFactory implements Factory<Retrofit> {
  private final RestModule module;

  /**
   * Held as a provider, so the client is not requested until get() runs.
   */
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  public RestModule_ProvideAuthenticatedRetrofitFactory(RestModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    return provideAuthenticatedRetrofit(module, httpClientProvider.get(), converterFactoryProvider.get());
  }

  public static RestModule_ProvideAuthenticatedRetrofitFactory create(RestModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new RestModule_ProvideAuthenticatedRetrofitFactory(module, httpClientProvider, converterFactoryProvider);
  }

  public static Retrofit provideAuthenticatedRetrofit(RestModule instance, OkHttpClient httpClient,
      Converter.Factory converterFactory) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers of this helper never receive a null Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticatedRetrofit(httpClient, converterFactory));
  }
}
