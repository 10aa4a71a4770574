/*
 * Exposes the HttpLoggingInterceptor built by RestModule.provideHttpLoggingInterceptor. It needs
 * no provider, so get() only forwards to the module, once per call, with nothing cached.
 */
package at.cyvovio.application.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class RestModule_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final RestModule module;

  public RestModule_ProvideHttpLoggingInterceptorFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideHttpLoggingInterceptor(module);
  }

  public static RestModule_ProvideHttpLoggingInterceptorFactory create(RestModule module) {
    return new RestModule_ProvideHttpLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideHttpLoggingInterceptor(RestModule instance) {
    // A null from the module method ends in NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpLoggingInterceptor());
  }
}
