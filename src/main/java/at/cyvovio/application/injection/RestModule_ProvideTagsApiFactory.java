/*
 * Produces TagsApi objects by passing the Retrofit from retrofitProvider to
 * RestModule.provideTagsApi. Each get() asks the provider and the module again.
 */
package at.cyvovio.application.injection;

import at.cyvovio.business.rest.TagsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_ProvideTagsApiFactory implements Factory<TagsApi> {
  private final RestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestModule_ProvideTagsApiFactory(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TagsApi get() {
    return provideTagsApi(module, retrofitProvider.get());
  }

  public static RestModule_ProvideTagsApiFactory create(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestModule_ProvideTagsApiFactory(module, retrofitProvider);
  }

  public static TagsApi provideTagsApi(RestModule instance, Retrofit retrofit) {
    // A null from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTagsApi(retrofit));
  }
}
