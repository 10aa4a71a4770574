/*
 * Hands Dagger a HealthApi by fetching a Retrofit from retrofitProvider and giving it to
 * RestModule.provideHealthApi. Module and provider are fixed at construction, and nothing is
 * cached, so each get() repeats the work.
 */
package at.cyvovio.application.injection;

import at.cyvovio.business.rest.HealthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_ProvideHealthApiFactory implements Factory<HealthApi> {
  private final RestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestModule_ProvideHealthApiFactory(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HealthApi get() {
    return provideHealthApi(module, retrofitProvider.get());
  }

  public static RestModule_ProvideHealthApiFactory create(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestModule_ProvideHealthApiFactory(module, retrofitProvider);
  }

  /**
   * Static form for callers that already hold a Retrofit and need no factory instance.
   */
  public static HealthApi provideHealthApi(RestModule instance, Retrofit retrofit) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideHealthApi(retrofit));
  }
}
