/*
 * Turns a Retrofit into the CommentApi through RestModule.provideCommentApi(), taking the Retrofit
 * from a provider on each get() call.
 */
package at.cyvovio.application.injection;

import at.cyvovio.business.rest.CommentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_ProvideCommentApiFactory implements Factory<CommentApi> {
  private final RestModule module;

  /**
   * The provider is typed only as Retrofit, and RestModule offers several Retrofit bindings; which
   * one reaches here is settled by the binding that supplies this provider, not by this class.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RestModule_ProvideCommentApiFactory(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommentApi get() {
    return provideCommentApi(module, retrofitProvider.get());
  }

  public static RestModule_ProvideCommentApiFactory create(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestModule_ProvideCommentApiFactory(module, retrofitProvider);
  }

  public static CommentApi provideCommentApi(RestModule instance, Retrofit retrofit) {
    // A null CommentApi is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCommentApi(retrofit));
  }
}
