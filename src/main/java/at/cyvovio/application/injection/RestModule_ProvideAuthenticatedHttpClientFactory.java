/*
 * Creates the OkHttpClient returned by RestModule.provideAuthenticatedHttpClient(), supplying an
 * HttpLoggingInterceptor, an Authenticator, two Interceptor values and an
 * AppVersionAppendInterceptor, each resolved from its provider. get() fetches all five on every
 * call, in the order the static helper declares them, and passes them along with the module. The
 * static helper wraps the module call in a null check, so a null client surfaces as a
 * NullPointerException at injection time. The class caches nothing.
 */
package at.cyvovio.application.injection;

import at.cyvovio.business.rest.appVersion.AppVersionAppendInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class RestModule_ProvideAuthenticatedHttpClientFactory implements Factory<OkHttpClient> {
  private final RestModule module;

  private final Provider<HttpLoggingInterceptor> loggerProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<Interceptor> interceptorProvider;

  /**
   * This provider has the same type as interceptorProvider, so the compiler cannot catch the two
   * being swapped in the constructor or in create(); position alone keeps the token-refresh
   * interceptor in its slot.
   */
  private final Provider<Interceptor> tokenRefreshInterceptorProvider;

  private final Provider<AppVersionAppendInterceptor> appVersionInterceptorProvider;

  public RestModule_ProvideAuthenticatedHttpClientFactory(RestModule module,
      Provider<HttpLoggingInterceptor> loggerProvider,
      Provider<Authenticator> authenticatorProvider, Provider<Interceptor> interceptorProvider,
      Provider<Interceptor> tokenRefreshInterceptorProvider,
      Provider<AppVersionAppendInterceptor> appVersionInterceptorProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.interceptorProvider = interceptorProvider;
    this.tokenRefreshInterceptorProvider = tokenRefreshInterceptorProvider;
    this.appVersionInterceptorProvider = appVersionInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The logger is resolved first and the app-version interceptor last; each get() call asks
    // every provider again.
    return provideAuthenticatedHttpClient(module, loggerProvider.get(), authenticatorProvider.get(), interceptorProvider.get(), tokenRefreshInterceptorProvider.get(), appVersionInterceptorProvider.get());
  }

  public static RestModule_ProvideAuthenticatedHttpClientFactory create(RestModule module,
      Provider<HttpLoggingInterceptor> loggerProvider,
      Provider<Authenticator> authenticatorProvider, Provider<Interceptor> interceptorProvider,
      Provider<Interceptor> tokenRefreshInterceptorProvider,
      Provider<AppVersionAppendInterceptor> appVersionInterceptorProvider) {
    return new RestModule_ProvideAuthenticatedHttpClientFactory(module, loggerProvider, authenticatorProvider, interceptorProvider, tokenRefreshInterceptorProvider, appVersionInterceptorProvider);
  }

  public static OkHttpClient provideAuthenticatedHttpClient(RestModule instance,
      HttpLoggingInterceptor logger, Authenticator authenticator, Interceptor interceptor,
      Interceptor tokenRefreshInterceptor, AppVersionAppendInterceptor appVersionInterceptor) {
    // The null check covers only the returned client, not the five arguments passed in.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticatedHttpClient(logger, authenticator, interceptor, tokenRefreshInterceptor, appVersionInterceptor));
  }
}
