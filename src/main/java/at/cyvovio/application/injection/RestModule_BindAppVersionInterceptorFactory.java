/*
 * Supplies the AppVersionAppendInterceptor from RestModule.bindAppVersionInterceptor(). That
 * method takes no dependencies, so only the module is stored, and each get() calls it again.
 */
package at.cyvovio.application.injection;

import at.cyvovio.business.rest.appVersion.AppVersionAppendInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestModule_BindAppVersionInterceptorFactory implements Factory<AppVersionAppendInterceptor> {
  private final RestModule module;

  public RestModule_BindAppVersionInterceptorFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public AppVersionAppendInterceptor get() {
    return bindAppVersionInterceptor(module);
  }

  public static RestModule_BindAppVersionInterceptorFactory create(RestModule module) {
    return new RestModule_BindAppVersionInterceptorFactory(module);
  }

  public static AppVersionAppendInterceptor bindAppVersionInterceptor(RestModule instance) {
    // checkNotNullFromProvides makes a null interceptor fail with a NullPointerException at the
    // point of injection.
    return Preconditions.checkNotNullFromProvides(instance.bindAppVersionInterceptor());
  }
}
