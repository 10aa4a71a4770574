/*
 * Builds a Retrofit for RestModule.provideAuthenticatedDownloadRetrofit() from an OkHttpClient and
 * a Converter.Factory obtained through providers. get() resolves both on each call and hands them
 * to the static helper; this class keeps no Retrofit between calls.
 */
package at.cyvovio.application.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RestModule_ProvideAuthenticatedDownloadRetrofitFactory implements Factory<Retrofit> {
  private final RestModule module;

  /**
   * The provider is typed only as OkHttpClient; nothing in this class chooses among clients, and
   * whatever binding supplies this provider decides which one arrives.
   */
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  public RestModule_ProvideAuthenticatedDownloadRetrofitFactory(RestModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    return provideAuthenticatedDownloadRetrofit(module, httpClientProvider.get(), converterFactoryProvider.get());
  }

  public static RestModule_ProvideAuthenticatedDownloadRetrofitFactory create(RestModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new RestModule_ProvideAuthenticatedDownloadRetrofitFactory(module, httpClientProvider, converterFactoryProvider);
  }

  public static Retrofit provideAuthenticatedDownloadRetrofit(RestModule instance,
      OkHttpClient httpClient, Converter.Factory converterFactory) {
    // A null Retrofit from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticatedDownloadRetrofit(httpClient, converterFactory));
  }
}
