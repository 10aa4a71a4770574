/*
 * Assembles a Retrofit for Dagger. It takes an OkHttpClient and a Converter.Factory from two
 * providers and passes both to RestModule.provideUnauthenticatedRetrofit. The client and converter
 * it uses are whatever those providers, fixed at construction, return. Nothing is cached, so each
 * get() builds from fresh provider calls.
 */
package at.cyvovio.application.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RestModule_ProvideUnauthenticatedRetrofitFactory implements Factory<Retrofit> {
  private final RestModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  public RestModule_ProvideUnauthenticatedRetrofitFactory(RestModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // The HTTP client is requested before the converter factory, in the module method's argument
    // order. A failure in either provider stops the call before the module runs.
    return provideUnauthenticatedRetrofit(module, httpClientProvider.get(), converterFactoryProvider.get());
  }

  public static RestModule_ProvideUnauthenticatedRetrofitFactory create(RestModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new RestModule_ProvideUnauthenticatedRetrofitFactory(module, httpClientProvider, converterFactoryProvider);
  }

  /**
   * Static path for callers that already hold a client and a converter factory.
   */
  public static Retrofit provideUnauthenticatedRetrofit(RestModule instance,
      OkHttpClient httpClient, Converter.Factory converterFactory) {
    // A null Retrofit from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideUnauthenticatedRetrofit(httpClient, converterFactory));
  }
}
