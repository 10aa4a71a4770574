/*
 * Builds an OkHttpClient for Dagger. It fetches an HttpLoggingInterceptor and an
 * AppVersionAppendInterceptor from their providers and passes both to
 * RestModule.provideNonAuthenticatedHttpClient. Both providers are fixed at construction. Every
 * get() fetches both interceptors again and calls the module again, and nothing is kept between
 * calls.
 */
package at.cyvovio.application.injection;

import at.cyvovio.business.rest.appVersion.AppVersionAppendInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class RestModule_ProvideNonAuthenticatedHttpClientFactory implements Factory<OkHttpClient> {
  private final RestModule module;

  private final Provider<HttpLoggingInterceptor> loggerProvider;

  private final Provider<AppVersionAppendInterceptor> appVersionInterceptorProvider;

  public RestModule_ProvideNonAuthenticatedHttpClientFactory(RestModule module,
      Provider<HttpLoggingInterceptor> loggerProvider,
      Provider<AppVersionAppendInterceptor> appVersionInterceptorProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.appVersionInterceptorProvider = appVersionInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The logger is fetched first and the app-version interceptor second, matching the module
    // method's argument order. An exception from either provider escapes before the module is
    // reached.
    return provideNonAuthenticatedHttpClient(module, loggerProvider.get(), appVersionInterceptorProvider.get());
  }

  public static RestModule_ProvideNonAuthenticatedHttpClientFactory create(RestModule module,
      Provider<HttpLoggingInterceptor> loggerProvider,
      Provider<AppVersionAppendInterceptor> appVersionInterceptorProvider) {
    return new RestModule_ProvideNonAuthenticatedHttpClientFactory(module, loggerProvider, appVersionInterceptorProvider);
  }

  /**
   * Lets a caller that already holds both interceptors build the client directly, without the
   * factory's providers.
   */
  public static OkHttpClient provideNonAuthenticatedHttpClient(RestModule instance,
      HttpLoggingInterceptor logger, AppVersionAppendInterceptor appVersionInterceptor) {
    // If the module returns null, this throws NullPointerException instead of passing the null on.
    return Preconditions.checkNotNullFromProvides(instance.provideNonAuthenticatedHttpClient(logger, appVersionInterceptor));
  }
}
