/*
 * Supplies UserApi objects by handing RestModule.provideUserApi a Retrofit that retrofitProvider
 * returns on each get(). No instance is held between calls.
 */
package at.cyvovio.application.injection;

import at.cyvovio.business.rest.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_ProvideUserApiFactory implements Factory<UserApi> {
  private final RestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestModule_ProvideUserApiFactory(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    return provideUserApi(module, retrofitProvider.get());
  }

  public static RestModule_ProvideUserApiFactory create(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestModule_ProvideUserApiFactory(module, retrofitProvider);
  }

  public static UserApi provideUserApi(RestModule instance, Retrofit retrofit) {
    // Rejects a null module result with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUserApi(retrofit));
  }
}
