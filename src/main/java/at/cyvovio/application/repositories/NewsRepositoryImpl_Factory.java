/*
 * Supplies NewsRepositoryImpl instances to a Dagger graph from a NewsApi provider and an
 * AppConnectivity provider. create() stores them, get() resolves both each time it is called, and
 * newInstance runs the constructor.
 */
package at.cyvovio.application.repositories;

import at.cyvovio.application.connectivity.AppConnectivity;
import at.cyvovio.business.rest.NewsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsRepositoryImpl_Factory implements Factory<NewsRepositoryImpl> {
  private final Provider<NewsApi> newsApiProvider;

  private final Provider<AppConnectivity> appConnectivityProvider;

  public NewsRepositoryImpl_Factory(Provider<NewsApi> newsApiProvider,
      Provider<AppConnectivity> appConnectivityProvider) {
    this.newsApiProvider = newsApiProvider;
    this.appConnectivityProvider = appConnectivityProvider;
  }

  @Override
  public NewsRepositoryImpl get() {
    // Nothing is cached, so every call returns a new NewsRepositoryImpl built from the providers'
    // current values.
    return newInstance(newsApiProvider.get(), appConnectivityProvider.get());
  }

  public static NewsRepositoryImpl_Factory create(Provider<NewsApi> newsApiProvider,
      Provider<AppConnectivity> appConnectivityProvider) {
    return new NewsRepositoryImpl_Factory(newsApiProvider, appConnectivityProvider);
  }

  public static NewsRepositoryImpl newInstance(NewsApi newsApi, AppConnectivity appConnectivity) {
    return new NewsRepositoryImpl(newsApi, appConnectivity);
  }
}
