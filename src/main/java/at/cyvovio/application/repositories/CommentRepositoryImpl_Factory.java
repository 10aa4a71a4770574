/*
 * Supplies CommentRepositoryImpl instances to a Dagger graph from three providers: the comment
 * REST interface, the connectivity helper and a LikeRepository. create() wraps the providers and
 * get() resolves all three on each call. newInstance holds the constructor call, so callers that
 * already have the objects can skip the providers.
 */
package at.cyvovio.application.repositories;

import at.cyvovio.application.connectivity.AppConnectivity;
import at.cyvovio.business.rest.CommentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentRepositoryImpl_Factory implements Factory<CommentRepositoryImpl> {
  private final Provider<CommentApi> commentApiProvider;

  private final Provider<AppConnectivity> appConnectivityProvider;

  private final Provider<LikeRepository> likeRepositoryProvider;

  public CommentRepositoryImpl_Factory(Provider<CommentApi> commentApiProvider,
      Provider<AppConnectivity> appConnectivityProvider,
      Provider<LikeRepository> likeRepositoryProvider) {
    this.commentApiProvider = commentApiProvider;
    this.appConnectivityProvider = appConnectivityProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
  }

  @Override
  public CommentRepositoryImpl get() {
    // Java evaluates the arguments left to right, so the providers are asked in constructor order.
    // No instance is kept here, so every call returns a new CommentRepositoryImpl.
    return newInstance(commentApiProvider.get(), appConnectivityProvider.get(), likeRepositoryProvider.get());
  }

  public static CommentRepositoryImpl_Factory create(Provider<CommentApi> commentApiProvider,
      Provider<AppConnectivity> appConnectivityProvider,
      Provider<LikeRepository> likeRepositoryProvider) {
    return new CommentRepositoryImpl_Factory(commentApiProvider, appConnectivityProvider, likeRepositoryProvider);
  }

  public static CommentRepositoryImpl newInstance(CommentApi commentApi,
      AppConnectivity appConnectivity, LikeRepository likeRepository) {
    return new CommentRepositoryImpl(commentApi, appConnectivity, likeRepository);
  }
}
