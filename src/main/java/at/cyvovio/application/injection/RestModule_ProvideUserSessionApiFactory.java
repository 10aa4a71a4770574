/*
 * Builds a UserSessionApi, the type UserSessionRepositoryImpl_Factory consumes, by handing a
 * Retrofit instance to RestModule.provideUserSessionApi. The Retrofit is fetched from
 * retrofitProvider on every get(), so whether it is shared depends on that provider, not on this
 * class.
 */
package at.cyvovio.application.injection;

import at.cyvovio.business.rest.UserSessionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_ProvideUserSessionApiFactory implements Factory<UserSessionApi> {
  private final RestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestModule_ProvideUserSessionApiFactory(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserSessionApi get() {
    return provideUserSessionApi(module, retrofitProvider.get());
  }

  public static RestModule_ProvideUserSessionApiFactory create(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestModule_ProvideUserSessionApiFactory(module, retrofitProvider);
  }

  public static UserSessionApi provideUserSessionApi(RestModule instance, Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideUserSessionApi(retrofit));
  }
}
