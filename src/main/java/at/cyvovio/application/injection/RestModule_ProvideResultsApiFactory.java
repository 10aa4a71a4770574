/*
 * Supplies ResultsApi instances by handing a Retrofit from retrofitProvider to
 * RestModule.provideResultsApi. Module and provider are fixed when the factory is made, and each
 * get() repeats the whole lookup.
 */
package at.cyvovio.application.injection;

import at.cyvovio.business.rest.ResultsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_ProvideResultsApiFactory implements Factory<ResultsApi> {
  private final RestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestModule_ProvideResultsApiFactory(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ResultsApi get() {
    return provideResultsApi(module, retrofitProvider.get());
  }

  public static RestModule_ProvideResultsApiFactory create(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestModule_ProvideResultsApiFactory(module, retrofitProvider);
  }

  public static ResultsApi provideResultsApi(RestModule instance, Retrofit retrofit) {
    // NullPointerException is raised here if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideResultsApi(retrofit));
  }
}
