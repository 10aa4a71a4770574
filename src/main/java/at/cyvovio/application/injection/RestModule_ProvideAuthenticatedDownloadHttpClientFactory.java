/*
 * Assembles the OkHttpClient from RestModule.provideAuthenticatedDownloadHttpClient(), feeding it
 * an Authenticator, two Interceptor values and an AppVersionAppendInterceptor, each taken from its
 * own provider. get() resolves all four on every call and passes them with the module to the
 * static helper, which rejects a null client. No HttpLoggingInterceptor is requested here, unlike
 * RestModule_ProvideAuthenticatedHttpClientFactory.
 */
package at.cyvovio.application.injection;

import at.cyvovio.business.rest.appVersion.AppVersionAppendInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class RestModule_ProvideAuthenticatedDownloadHttpClientFactory implements Factory<OkHttpClient> {
  private final RestModule module;

  private final Provider<Authenticator> authenticatorProvider;

  /**
   * interceptorProvider and tokenRefreshInterceptorProvider share the type Provider<Interceptor>,
   * so only their position in the constructor and in create() decides which one reaches which
   * parameter. Swapping the two arguments still compiles but puts each interceptor in the other's
   * slot.
   */
  private final Provider<Interceptor> interceptorProvider;

  private final Provider<Interceptor> tokenRefreshInterceptorProvider;

  private final Provider<AppVersionAppendInterceptor> appVersionInterceptorProvider;

  public RestModule_ProvideAuthenticatedDownloadHttpClientFactory(RestModule module,
      Provider<Authenticator> authenticatorProvider, Provider<Interceptor> interceptorProvider,
      Provider<Interceptor> tokenRefreshInterceptorProvider,
      Provider<AppVersionAppendInterceptor> appVersionInterceptorProvider) {
    this.module = module;
    this.authenticatorProvider = authenticatorProvider;
    this.interceptorProvider = interceptorProvider;
    this.tokenRefreshInterceptorProvider = tokenRefreshInterceptorProvider;
    this.appVersionInterceptorProvider = appVersionInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are resolved left to right, so the token-refresh interceptor is fetched after the
    // plain interceptor and before the app-version interceptor.
    return provideAuthenticatedDownloadHttpClient(module, authenticatorProvider.get(), interceptorProvider.get(), tokenRefreshInterceptorProvider.get(), appVersionInterceptorProvider.get());
  }

  public static RestModule_ProvideAuthenticatedDownloadHttpClientFactory create(RestModule module,
      Provider<Authenticator> authenticatorProvider, Provider<Interceptor> interceptorProvider,
      Provider<Interceptor> tokenRefreshInterceptorProvider,
      Provider<AppVersionAppendInterceptor> appVersionInterceptorProvider) {
    return new RestModule_ProvideAuthenticatedDownloadHttpClientFactory(module, authenticatorProvider, interceptorProvider, tokenRefreshInterceptorProvider, appVersionInterceptorProvider);
  }

  public static OkHttpClient provideAuthenticatedDownloadHttpClient(RestModule instance,
      Authenticator authenticator, Interceptor interceptor, Interceptor tokenRefreshInterceptor,
      AppVersionAppendInterceptor appVersionInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticatedDownloadHttpClient(authenticator, interceptor, tokenRefreshInterceptor, appVersionInterceptor));
  }
}
