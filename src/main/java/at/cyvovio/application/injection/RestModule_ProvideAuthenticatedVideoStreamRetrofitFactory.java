/*
 * Yields the Retrofit from RestModule.provideAuthenticatedVideoStreamRetrofit(), built from an
 * OkHttpClient and a Converter.Factory taken from providers. Its shape matches the other Retrofit
 * factories in this package and differs only in the module method it calls. A change to that
 * method's parameters must therefore be mirrored in the fields, the constructor, create() and the
 * helper here.
 */
package at.cyvovio.application.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RestModule_ProvideAuthenticatedVideoStreamRetrofitFactory implements Factory<Retrofit> {
  private final RestModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  public RestModule_ProvideAuthenticatedVideoStreamRetrofitFactory(RestModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are asked again on every call; this class stores no Retrofit.
    return provideAuthenticatedVideoStreamRetrofit(module, httpClientProvider.get(), converterFactoryProvider.get());
  }

  public static RestModule_ProvideAuthenticatedVideoStreamRetrofitFactory create(
      RestModule module, Provider<OkHttpClient> httpClientProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new RestModule_ProvideAuthenticatedVideoStreamRetrofitFactory(module, httpClientProvider, converterFactoryProvider);
  }

  public static Retrofit provideAuthenticatedVideoStreamRetrofit(RestModule instance,
      OkHttpClient httpClient, Converter.Factory converterFactory) {
    // A null return from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticatedVideoStreamRetrofit(httpClient, converterFactory));
  }
}
