/*
 * Supplies the Retrofit from RestModule.provideAuthenticatedMatchCenterRetrofit(), given an
 * OkHttpClient and a Converter.Factory drawn from providers. Each get() resolves both and
 * delegates to the static helper, which callers that already hold resolved values can also use
 * directly; nothing is cached.
 */
package at.cyvovio.application.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RestModule_ProvideAuthenticatedMatchCenterRetrofitFactory implements Factory<Retrofit> {
  private final RestModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  /**
   * The converter factory arrives through a provider of Converter.Factory, the same type
   * RestModule_ProvideConverterFactoryFactory produces.
   */
  private final Provider<Converter.Factory> converterFactoryProvider;

  public RestModule_ProvideAuthenticatedMatchCenterRetrofitFactory(RestModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    return provideAuthenticatedMatchCenterRetrofit(module, httpClientProvider.get(), converterFactoryProvider.get());
  }

  public static RestModule_ProvideAuthenticatedMatchCenterRetrofitFactory create(RestModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new RestModule_ProvideAuthenticatedMatchCenterRetrofitFactory(module, httpClientProvider, converterFactoryProvider);
  }

  public static Retrofit provideAuthenticatedMatchCenterRetrofit(RestModule instance,
      OkHttpClient httpClient, Converter.Factory converterFactory) {
    // A null Retrofit from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticatedMatchCenterRetrofit(httpClient, converterFactory));
  }
}
