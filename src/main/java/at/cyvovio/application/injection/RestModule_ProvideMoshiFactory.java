/*
 * Hands Dagger the Moshi built by RestModule.provideMoshi. It calls the module again on every
 * get() and takes no other dependency.
 */
package at.cyvovio.application.injection;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final RestModule module;

  public RestModule_ProvideMoshiFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static RestModule_ProvideMoshiFactory create(RestModule module) {
    return new RestModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(RestModule instance) {
    // NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }
}
